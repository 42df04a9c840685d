package restart

import androidx.compose.runtime.Composer
import app.util2.AppHelpers

/**
 * Draws one of AppHelpers' argument-less composables again when its scope recomposes: index 13 is
 * SmartStopStatus, 19 is TrafficInfoHeader.
 */
class IndexedRestartLambda(private val changed: Int, private val index: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        when (index) {
            13 -> AppHelpers.SmartStopStatus(composer, changed or 1)
            19 -> AppHelpers.TrafficInfoHeader(composer, changed or 1)
        }
    }
}
