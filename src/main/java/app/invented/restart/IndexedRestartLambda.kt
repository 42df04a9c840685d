package restart

import androidx.compose.runtime.Composer
import app.util2.AppHelpers

/**
 * Draws one of AppHelpers' argument-less composables again when its scope recomposes: index 19 is
 * TrafficInfoHeader, 13 SmartStopStatus.
 */
class IndexedRestartLambda(private val changed: Int, private val index: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        when (index) {
            19 -> AppHelpers.TrafficInfoHeader(composer, changed or 1)
            13 -> AppHelpers.SmartStopStatus(composer, changed or 1)
        }
    }
}
