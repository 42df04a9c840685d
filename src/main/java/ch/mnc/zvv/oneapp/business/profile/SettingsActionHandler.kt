/*
 * Callback that settings dialogs and events dispatch by actionId. Id 0 forwards the event to the
 * activity, 1 checks a password, 2 saves an e-mail, and 3 runs ToggleSettingsCoroutine, each of
 * the last two in the activity's lifecycle scope. Any other id returns the current e-mail error
 * text, or an empty string when there is none, while the numbered branches return Unit.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.extensions.sha1Fingerprint
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showDialog
import kotlinx.coroutines.launch

class SettingsActionHandler(val activity: SettingsActivity, val actionId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (actionId) {
            0 -> {
                activity.onEventReceived(p1)
            }

            1 -> {
                // p1 must be a String in this branch, or the cast throws ClassCastException.
                val password = p1 as String
                val password2 = activity.settingsViewModel.mainUserPassword2
                // The SHA-1 fingerprint of the entered password is compared with
                // mainUserPassword2. A match clears mainUserPassword, refreshes the biometric
                // labels and reloads on the main context in appScope rather than the activity's
                // scope. A mismatch shows a dialog whose confirm action is SettingsCallback with
                // code 2.
                if (password2 == password.sha1Fingerprint()) {
                    // password is correct
                    with(activity.settingsViewModel) {
                        mainUserPassword = null
                        updateBiometricLabels()
                        appScope.launch(mainContext) {
                            reload()
                        }
                    }
                } else {
                    // wrong password
                    showDialog(activity, desRes = R.string.password_check_wrong_password_description, positiveCallBack = SettingsCallback(activity, 2))
                }
            }

            2 -> {
                val txt = p1 as String
                activity.lifecycleScope.launch {
                    saveSettingsCoroutine(activity, txt)
                }
            }

            3 -> {
                val booleanValue = p1 as Boolean
                activity.lifecycleScope.launch {
                    ToggleSettingsCoroutine(activity, booleanValue)()
                }
            }

            else -> {
                return activity.accountViewModel.emailError.get() ?: ""
            }
        }
        return Unit
    }
}
