package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import dialogs.showMessage

/**
 * Shows a biometric error text on the screen that asked for the authentication; kind 3 is the
 * order flow and kind 4 the settings.
 */
internal class BiometricErrorMessage(
    private val activity: Activity,
    private val errString: CharSequence,
    private val errCode: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        activity.showMessage(errString)
    }
}
