/*
 * Waits, checking every two seconds while App.paused is true, then posts an event that shows the
 * forced-logout notice as a snackbar.
 */
package ch.mnc.zvv.oneapp.helpers

import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.delay

suspend fun forcedLogoutCoroutine(spmHelper: SwissPassSession) {
    while (App.paused)
        delay(2000)

    EventBus.getDefault().post(SnackbarRessourceIdEvent(R.string.forced_logout_notice_message))
}
