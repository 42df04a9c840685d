/*
 * Runs the preference saver through loadData and, on a non-null result, shows a success message
 * whose dismissal finishes the screen.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showMessage

/**
 * Saves the communication preferences
 */
suspend fun KukoActivity.savePreferences() {
    val result = loadData({ CommunicationPreferencesSaver(viewModel) })
    // Runs even when the save returned null.
    dismissProgress()
    result?.let {
        showMessage(R.string.customer_communication_preferences_saved_with_success, onDismiss = {
            if (!isFinishing) finish()
        })
    }
}
