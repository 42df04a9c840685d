package dividers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A thin line between two menu items, indented like their text. */
@Composable
fun MenuDivider() {
    HorizontalDivider(modifier = Modifier.padding(start = 56.dp), thickness = 1.dp)
}

/** A full-width line between two sections. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp)
}
