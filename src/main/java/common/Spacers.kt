package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

/** A separator line of one dp in the separator colour. */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, thickness = 1.dp, color = colorResource(R.color.separator))
}

/** An empty space of the content padding on each side. */
@Composable
fun SpacerWithPadding(modifier: Modifier = Modifier) {
    Spacer(modifier.padding(LayoutDimens.contentPadding))
}
