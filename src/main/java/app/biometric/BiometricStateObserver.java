/*
 * One observer class serves several live data streams of a BiometricFragment, and kind chooses the
 * handler. Kind 0 handles success results, 1 errors, 2 help messages and 3 failed attempts. Kind 4
 * either opens the device credential prompt or reports error 13; any other kind cancels and
 * dismisses. Handlers for success, failure and dismissal write a neutral value back into their
 * live data once done, so the same trigger is not handled again. Error handling normalizes the
 * code, may fall back to the device credential on older APIs, and otherwise shows the message in
 * the fingerprint dialog before reporting it after a delay.
 */
package app.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.Observer;
import androidx.lifecycle.y0_2;

import app.dao2.TravellerConverters;
import ch.mnc.zvv.oneapp.integration.R;

import java.util.concurrent.Executor;

import app.util3.AppUtils2;

/**
 * kind is fixed at construction and selects the branch in onChanged for every value this instance
 * receives.
 */
public final class BiometricStateObserver implements Observer {
    public final int kind;
    public final BiometricFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            // Null values are ignored. After the fragment handles a result, resultData is set back
            // to null, so the same result is not delivered twice.
            case 0: {
                PassSaveContinuation authenticationResult = (PassSaveContinuation) object;
                if (authenticationResult != null) {
                    this.fragment.handleSuccess(authenticationResult);
                    BiometricViewModel viewModel = this.fragment.viewModel;
                    if (viewModel.resultData == null) {
                        viewModel.resultData = new y0_2();
                    }
                    BiometricViewModel.updateValue(viewModel.resultData, null);
                }
                break;
            }
            case 1: {
                boolean isDefaultCanceled;
                AuthErrorInfo errorInfo = (AuthErrorInfo) object;
                if (errorInfo != null) {
                    int errorCode = errorInfo.errorCode;
                    CharSequence errorMessage = errorInfo.errorMessage;

                    // Listed codes pass through unchanged; any other value, such as 0 or 6, is
                    // replaced by 8 before handling.
                    switch (errorCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            errorCode = errorInfo.errorCode;
                            break;
                        default:
                            errorCode = 8;
                    }

                    BiometricFragment biometricFragment = this.fragment;
                    Context context = biometricFragment.getContext();
                    // Cleared only when the error is handed to the device credential prompt, which
                    // skips all the reporting below.
                    boolean preserveContextRef = true;

                    // Below API 29, codes 7 and 9 switch to the device credential when the
                    // keyguard reports a secure device and a_2.A returns true for the requested
                    // authenticators.
                    if (Build.VERSION.SDK_INT < 29 &&
                            ((errorCode == 7) || (errorCode == 9)) && context != null) {
                        KeyguardManager keyguardManager;
                        keyguardManager = CicoPaymentViewModel.getKeyguardManager(context);
                        // A missing KeyguardManager counts as not secure, so the fallback is
                        // skipped.
                        boolean isKeyguardComplex = keyguardManager == null ?
                                false : CicoPaymentViewModel.isDeviceSecure(keyguardManager);
                        if (isKeyguardComplex && io.sentry.config.a_2.A(
                                biometricFragment.viewModel.getAuthenticators())) {
                            // Authenticate with device credential.
                            biometricFragment.showDeviceCredentialPrompt();
                            preserveContextRef = false;
                        }
                    }

                    if (preserveContextRef) {
                        if (biometricFragment.isUsingFingerprintDialog()) {
                            // A missing message is looked up from the code, so the dialog always
                            // has text to show.
                            if (errorMessage == null) {
                                errorMessage = AppUtils2.getBiometricErrorString(
                                        biometricFragment.getContext(), errorCode);
                            }

                            // For code 5 the error reaches the client only when authenticationMode
                            // is 0 or 3. The dialog is dismissed in every case.
                            if (errorCode == 5) {
                                int modality = biometricFragment.viewModel.authenticationMode;
                                isDefaultCanceled = (modality == 0 ||
                                        modality == 3);
                                if (isDefaultCanceled) {
                                    biometricFragment.sendError(errorCode, errorMessage);
                                }
                                biometricFragment.dismiss();
                            } else if (biometricFragment.viewModel.delayingError) {
                                biometricFragment.sendErrorAndDismiss(errorCode, errorMessage);
                                biometricFragment.viewModel.delayingError = true;
                            } else {
                                final BiometricFragment finalBiometricFragment =
                                        biometricFragment;
                                // Otherwise the message is shown in the dialog first. A
                                // DelayedMessageTask in mode 1 then calls sendErrorAndDismiss once
                                // the delay ends.
                                biometricFragment.showFingerprintMessage(errorMessage);

                                final Handler handler = biometricFragment.handler;
                                final DelayedMessageTask runnable = new DelayedMessageTask(finalBiometricFragment,
                                        errorCode, errorMessage, 1);

                                long delay;
                                final Context context1 = biometricFragment.getContext();
                                // Without a context the prefix list cannot be read, so the normal
                                // 2000 ms delay is used.
                                if (context1 != null) {
                                    // On API 28, devices whose model matches one of these prefixes
                                    // hide the fingerprint dialog instantly.
                                    final String deviceName = Build.MODEL;
                                    boolean hideInstantly = false;
                                    // Only API P checks the model prefixes. A model starting with
                                    // any listed prefix gets delay 0, so its error is reported as
                                    // soon as the handler runs the task.
                                    if (Build.VERSION.SDK_INT
                                            == Build.VERSION_CODES.P
                                            && deviceName != null) {
                                        String[] prefixes = context1.getResources()
                                                .getStringArray(R.array
                                                        .hide_fingerprint_instantly_prefixes);
                                        for (String p : prefixes) {
                                            if (deviceName.startsWith(p)) {
                                                hideInstantly = true;
                                                break;
                                            }
                                        }
                                    }
                                    delay = hideInstantly
                                            ? 0
                                            : 2000;
                                } else {
                                    delay = 2000;
                                }
                                handler.postDelayed(runnable, delay);
                                // Marks an error as pending, so a second error during the delay
                                // goes straight to sendErrorAndDismiss.
                                biometricFragment.viewModel.delayingError = true;
                            }
                        } else {
                            // Without the fingerprint dialog the error is sent at once. A null
                            // message becomes the default text, a space and the code; for example,
                            // code 7 gives the default text followed by " 7".
                            biometricFragment.sendErrorAndDismiss(errorCode, errorMessage != null ? errorMessage :
                                    biometricFragment.getString(R.string.default_error_msg)
                                            + " " + errorCode);
                        }
                    }

                    // The pending message is cleared for every non-null error, including the
                    // device credential path.
                    biometricFragment.viewModel.setPendingMessage(null);
                }
                break;
            }
            case 2: {
                CharSequence helpMessage = (CharSequence) object;
                if (helpMessage != null) {
                    BiometricFragment biometricFragment = this.fragment;
                    // Help text is shown only in the fingerprint dialog, but the pending message
                    // is cleared either way.
                    if (biometricFragment.isUsingFingerprintDialog()) {
                        biometricFragment.showFingerprintMessage(helpMessage);
                    }
                    biometricFragment.viewModel.setPendingMessage(null);
                }
                break;
            }
            case 3: {
                // Only TRUE is handled; the FALSE written back at the end of this branch arrives
                // here and does nothing.
                boolean isFailed = ((Boolean) object).booleanValue();
                if (isFailed) {
                    BiometricFragment biometricFragment = this.fragment;

                    if (biometricFragment.isUsingFingerprintDialog()) {
                        biometricFragment.showFingerprintMessage(biometricFragment.getString(
                                R.string.fingerprint_not_recognized));
                    }

                    // Send failure message to client.
                    final BiometricViewModel viewModel = biometricFragment.viewModel;
                    // When no client awaits a result, nothing is posted to an executor.
                    if (!viewModel.awaitingResult) {
                        io.sentry.android.core.a0_2.q("BiometricFragment",
                                "Failure not sent to client. Client is not awaiting a result.");
                    } else {
                        Executor executor = viewModel.clientExecutor;
                        // With no client executor, a mode 1 HandlerExecutor posts the DismissTask
                        // to the main looper.
                        if (executor == null) {
                            executor = new HandlerExecutor(1);
                        }

                        executor.execute(new DismissTask(biometricFragment, 0));
                    }

                    BiometricViewModel viewModel2 = biometricFragment.viewModel;
                    if (viewModel2.failedData == null) {
                        viewModel2.failedData = new y0_2();
                    }
                    // Resetting failedData to FALSE lets the next failure post TRUE as a fresh
                    // change.
                    BiometricViewModel.updateValue(viewModel2.failedData, Boolean.FALSE);
                }
                break;
            }
            case 4: {
                boolean started = ((Boolean) object).booleanValue();
                if (started) {
                    final BiometricFragment fragment2 = this.fragment;
                    // If the device credential should be shown, its prompt replaces the error.
                    // Otherwise error 13 is sent with the negative button text and authentication
                    // is cancelled with argument 2.
                    if (fragment2.shouldShowDeviceCredential()) {
                        fragment2.showDeviceCredentialPrompt();
                    } else {
                        final BiometricFragment fragment = fragment2;
                        CharSequence negativeText = fragment.viewModel.negativeButtonText;
                        // Text falls back from the view model to promptInfo and then to an empty
                        // string. Only when promptInfo is also null is the default error string
                        // used.
                        if (negativeText == null) {
                            TravellerConverters promptInfo = fragment.viewModel.promptInfo;
                            if (promptInfo != null) {
                                negativeText = (CharSequence) promptInfo.negativeButtonText;
                                if (negativeText == null) {
                                    negativeText = "";
                                }
                            }
                        }
                        fragment.sendErrorAndDismiss(13, negativeText != null ? negativeText
                                : fragment.getString(R.string.default_error_msg));
                        fragment2.cancelAuthentication(2);
                    }

                    // setCredentialRequested(false) runs after either branch, once a TRUE value
                    // has been handled.
                    fragment2.viewModel.setCredentialRequested(false);
                }
                break;
            }
            default: {
                // TRUE cancels with argument 1 and dismisses the fragment. It then writes FALSE
                // back into dismissData, so the trigger fires once.
                boolean setActivityResult = ((Boolean) object).booleanValue();
                if (setActivityResult) {
                    final BiometricFragment fragment = this.fragment;

                    fragment.cancelAuthentication(1);
                    fragment.dismiss();

                    final BiometricViewModel viewModel = fragment.viewModel;
                    if (viewModel.dismissData == null) {
                        viewModel.dismissData = new y0_2();
                    }
                    BiometricViewModel.updateValue(viewModel.dismissData, Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Values are cast without checks, so each instance must observe the stream whose value type
     * matches its kind.
     */
    public BiometricStateObserver(BiometricFragment biometricFragment, int n) {
        this.kind = n;
        this.fragment = biometricFragment;
    }
}
