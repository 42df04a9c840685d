/*
 * Draws separator lines in the app's separator colour.
 */
package shared

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

/**
 * The Float overload converts to Dp and delegates, so both hand-written forms draw the same line.
 */
object SharedUiHelpers {

    /** A separator line across the content. */
    @JvmStatic
    @Composable
    fun separator() {
        // The line has no padding, so it spans the whole width it is given.
        HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.separator))
    }

    /** A separator line with start padding (dp) and a thickness (0 for 1 dp), for hand-written callers. */
    @JvmStatic
    fun separator(startPadding: Float, thickness: Dp, composer: Composer, changed: Int, defaults: Int) {
        // The start padding is taken in dp, and a thickness of 0 means 1 dp; 2.dp stays 2 dp.
        val line: @Composable () -> Unit = {
            HorizontalDivider(
                Modifier.padding(start = startPadding.dp),
                thickness = if (thickness.value == 0f) 1.dp else thickness,
                color = colorResource(R.color.separator),
            )
        }
        // The line is invoked as a function of composer and int, composing into the caller's
        // composer.
        @Suppress("UNCHECKED_CAST")
        (line as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /**
     * For example, 16f and 0f give 16 dp of start padding and a 1 dp line.
     */
    @JvmStatic
    fun separator(startPadding: Float, thickness: Float, composer: Composer, changed: Int, defaults: Int) =
        separator(startPadding, thickness.dp, composer, changed, defaults)
}
