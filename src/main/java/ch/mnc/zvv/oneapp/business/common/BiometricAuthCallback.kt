/*
 * Handles the result of a biometric prompt for one of two screens, chosen by kind: 0 means target
 * is an OrderBaseActivity, and any other value means a SettingsActivity. Error codes 10 and 13 are
 * ignored, and 11 and 12 switch biometrics off and clean up. Other codes post a
 * BiometricErrorMessage to the UI thread. Success starts the order flow, or in settings it
 * switches biometrics off.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.lifecycle.lifecycleScope
import androidx.biometric.BiometricPrompt.AuthenticationCallback as AuthCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult as AuthResult
import ch.mnc.zvv.oneapp.business.BiometricActivity
import ch.mnc.zvv.oneapp.business.profile.BiometricSettingsContinuation
import ch.mnc.zvv.oneapp.business.profile.ProfileRefreshContinuation
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.launchContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import dialogs.showMessage
import kotlinx.coroutines.launch
import timber.log.Timber

internal class BiometricAuthCallback(
    private val target: BiometricActivity,
    private val kind: Int,
) : AuthCallback() {
    override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
        when (kind) {
            0 -> {
                // kind must match the target's type, because a mismatch throws ClassCastException
                // at this cast.
                val activity = target as OrderBaseActivity
                Timber.d("error $errCode $errString")
                when (errCode) {
                    10 -> return

                    // The flag is cleared first. The coroutine then deletes every stored payment
                    // method and only after that refreshes the user profile, and it requires
                    // changeListener to be a PaymentMethodRepositoryImpl.
                    11, 12 -> {
                        activity.viewModel.biometric = false
                        activity.lifecycleScope.launch {
                            (activity.viewModel.changeListener as PaymentMethodRepositoryImpl).deleteAllPaymentMethods()
                            activity.viewModel.userProfileRepository.refreshData()
                        }
                    }

                    13 -> return
                    else -> if (errString.equals("null")) return
                    else {
                        // Reached only for codes other than 10 to 13, and only when the error text
                        // is not the literal "null".
                        activity.runOnUiThread(
                            BiometricErrorMessage(
                                activity,
                                errString,
                                errCode,
                                3
                            )
                        )
                    }

                }
            }

            else -> {
                val activity = target as SettingsActivity
                Timber.d("error $errCode $errString")

                when (errCode) {
                    10 -> return
                    11, 12 -> {
                        // While the check-in state has a tracker, biometrics stays enabled and
                        // only a message is shown, with its dialog kept in progressDialog.
                        val cicoState = activity.cicoService.value.getCicoState()
                        if (cicoState.tracker != null) {
                            activity.progressDialog = activity.showMessage(
                                R.string.cico_payment_removal_while_cico_in_progress_not_allowed
                            )
                        } else {
                            val viewModel = activity.settingsViewModel
                            // The profile refresh and the settings update are two separate
                            // launches, so this code sets no order between them.
                            appScope.launch(launchContext()) {
                                ProfileRefreshContinuation(viewModel).run()
                            }

                            // The flag and labels change at once, and only the saving through
                            // BiometricSettingsContinuation waits for the coroutine.
                            with(activity.settingsViewModel) {
                                biometric = false
                                updateBiometricLabels()
                                appScope.launch(launchContext()) {
                                    BiometricSettingsContinuation(this@with).run()
                                }
                            }
                        }
                    }

                    13 -> return
                    else -> if (errString.equals("null")) return
                    else {
                        activity.runOnUiThread(
                            BiometricErrorMessage(
                                activity,
                                errString,
                                errCode,
                                4
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * For settings, success does what codes 11 and 12 do, but without the tracker check or the
     * profile refresh.
     */
    override fun onAuthenticationSucceeded(result: AuthResult) {
        when (kind) {
            0 -> (target as OrderBaseActivity).startOrderFlow()
            else -> (target as SettingsActivity).let {
                with(it.settingsViewModel) {
                    biometric = false
                    updateBiometricLabels()
                    appScope.launch(launchContext()) {
                        BiometricSettingsContinuation(this@with).run()
                    }
                }
            }
        }
    }
}
