/*
 * Serves as a restart callback: Compose calls it with a composer to redraw the list, and it
 * repeats the call with the arguments it captured.
 */
package lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.util2.AppHelpers

/** Draws AppHelpers' list composable again when its scope recomposes; kind 3 is DescriptionLines. */
class ListRestartLambda(
    private val viewModels: List<*>,
    private val modifier: Modifier?,
    private val arrangement: Arrangement.Vertical?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        if (kind == 3) {
            // Adding 1 sets the lowest changed bit, so the redrawn call runs rather than skips.
            AppHelpers.DescriptionLines(viewModels, modifier, arrangement, composer, changed or 1, defaults)
        }
    }
}
