package separators

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

object Separators {

    /** A separator line with the content padding on its left and right. */
    @JvmStatic
    @Composable
    fun showPaddedSeparator() = components.showPaddedSeparator()

    /** A separator line between two sections, with space above and below. */
    @JvmStatic
    @Composable
    fun SectionSeparator() {
        HorizontalDivider(Modifier.padding(vertical = LayoutDimens.contentPadding), thickness = 1.dp, color = colorResource(R.color.separator))
    }
}
