/*
 * Draws a section header row for Java callers that pass the composer themselves. The row is built
 * as a composable lambda and then invoked directly with that composer.
 */
package toolkit

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import theme.LayoutDimens

object Toolkit {

    /**
     * The header of a section: its title, an optional icon (a drawable) in front and, with showArrow, an
     * arrow that says the header opens more. modifier carries the header's click.
     */
    @JvmStatic
    fun SectionHeader(title: String, showArrow: Boolean, modifier: Modifier, iconRes: Int?, composer: Composer, changed: Int, defaults: Int) {
        // The caller's modifier comes first, so a click on it also covers the 16 dp padding.
        val header: @Composable () -> Unit = {
            Row(modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
                if (iconRes != null) {
                    Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = LayoutDimens.padding))
                }
                // The weight gives the title all the width the icons leave, so the arrow stays at
                // the end edge.
                Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                if (showArrow) {
                    Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
                }
            }
        }
        // The cast lets the composable lambda run with the given composer; it receives 0 as its
        // changed flags.
        @Suppress("UNCHECKED_CAST")
        (header as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
