package dividers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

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

/** A line between two list items. */
@Composable
fun ListDivider() {
    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.separator))
}

object Dividers {

    /** A line with start padding (dp) and a thickness (dp, 0 for 1 dp), for hand-written callers. */
    @JvmStatic
    fun divider(startPadding: Float, thickness: Float, composer: Composer, changed: Int, defaults: Int) {
        val line: @Composable () -> Unit = {
            HorizontalDivider(Modifier.padding(start = startPadding.dp), thickness = if (thickness == 0f) 1.dp else thickness.dp, color = colorResource(R.color.separator))
        }
        @Suppress("UNCHECKED_CAST")
        (line as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
