/*
 * Loads the main traveller and turns off automatic brightness. It then posts the derived login
 * mode and keeps the API basic auth in step with every login state after that.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.lifecycle.asFlow
import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SwissPassSession.loadTraveller() {
    System.currentTimeMillis()

    mobileClient.value.automaticallyAdjustBrightness = false

    System.currentTimeMillis()
    traveller = repository.value.findMainTraveller()
    // The SwissPass Mobile check wins; for example, a traveller with a technicalId still gets
    // WITH_SWISSPASS_AND_SPM if SwissPass Mobile is available.
    val mode = when {
        mobileClient.value.isSwissPassMobileAvailable() -> SwissPassMode.WITH_SWISSPASS_AND_SPM
        traveller?.technicalId != null -> SwissPassMode.WITH_SWISSPASS_NO_SPM
        else -> SwissPassMode.WITHOUT_SWISSPASS
    }
    LoginStateHolder.loginState.postValue(mode)

    businessService.value

    // Each call starts another collector in appScope, and that collector outlives the caller.
    appScope.launch(Dispatchers.Main) {
        LoginStateHolder.loginState.asFlow().collect { updateApiBasicAuth(it) }
    }
}
