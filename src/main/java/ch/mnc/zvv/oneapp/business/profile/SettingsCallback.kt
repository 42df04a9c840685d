/*
 * Maps an integer event code to one settings-screen action, so one callback class can serve as a
 * dialog button action, a parameter supplier or a coroutine starter. Event 1 shows a reset dialog
 * whose reset button is a new callback with event 3. Event 3 either refuses while the cico state
 * has a tracker, or refreshes payment methods, clears the stored password and shows an info
 * dialog.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import dialogs.DialogUtils
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

// event selects which settings action this callback runs
class SettingsCallback(val activity: SettingsActivity, val event: Int) : () -> Any {

    /**
     * Event 0 gives the parameters of the account view model: whether the settings have loaded (a
     * null load result counts as false). Every other event runs its action and returns Unit.
     */
    override fun invoke(): Any {
        when (event) {
            0 -> return parametersOf(activity.settingsViewModel.loadResult.value != null)

            1 -> {
                // Closes the dialog currently held in progressDialog before the field is
                // reassigned below.
                DialogUtils.dismiss(activity.progressDialog)
                // Title and message are joined by a newline into one dialog text.
                val tmp: String = String.format(
                    "%s\n%s",
                    activity.getString(R.string.settings_password_dialog_title),
                    activity.getString(R.string.settings_password_dialog_message)
                )
                val cancel = activity.getString(R.string.cancel)
                // The reset button runs event 3 through a fresh callback, and cancel gets no
                // action (null).
                activity.progressDialog = DialogUtils.showDialogWithActions(
                    activity, tmp,
                    activity.getString(R.string.reset_button),
                    SettingsCallback(activity, 3),
                    cancel,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    2032
                )
            }

            2 -> activity.requestPasswordReset()

            3 -> {
                // Any tracker in the cico state blocks clearing and only shows a message.
                if (activity.cicoService.value.getCicoState().tracker != null) {
                    activity.progressDialog =
                        DialogUtils.showMessageDialog(
                            activity,
                            R.string.cico_payment_removal_while_cico_in_progress_not_allowed,
                            null,
                            null, null, null, null, null,
                            126
                        )
                } else {
                    val viewModel = activity.settingsViewModel
                    // Launched on the app scope and not awaited, so the refresh may finish after
                    // the steps below.
                    appScope.launch(mainContext()) {
                        (viewModel.changeListener as PaymentMethodRepositoryImpl).refreshIfExpired()
                    }
                    val settingsViewModel = activity.settingsViewModel
                    // The password is cleared before updateBiometricLabels runs, so the labels see
                    // null.
                    settingsViewModel.mainUserPassword = null
                    settingsViewModel.updateBiometricLabels()
                    // checkNoItems is launched separately and also not awaited before the message
                    // dialog shows.
                    appScope.launch(mainContext()) {
                        settingsViewModel.checkNoItems(false)
                    }
                    activity.progressDialog = DialogUtils.showMessageDialog(
                        activity,
                        R.string.password_forgotten_info_cleared_payment_methods,
                        null,
                        null, null, null, null, null,
                        126
                    )
                }
            }

            4 -> {
                val intent = Intent(activity, KukoActivity::class.java)
                // An empty bundle is attached as extras.
                intent.putExtras(androidx.core.os.bundleOf())
                activity.startActivity(intent)
            }

            // Tied to the activity's lifecycle scope, so it is cancelled if the activity is
            // destroyed.
            5 -> activity.lifecycleScope.launch {
                HideKeyboardCoroutine(activity)()
            }

            // Events 6 and 8 call the same dialog method.
            6 -> activity.showSwissPassDialog()

            // Event 7 and every unlisted code, negatives included, call onEmailSaveFailed.
            7 -> activity.onEmailSaveFailed()

            8 -> activity.showSwissPassDialog()

            else -> activity.onEmailSaveFailed()
        }
        // Only event 0 returns early, and every other branch ends here with Unit.
        return Unit
    }
}
