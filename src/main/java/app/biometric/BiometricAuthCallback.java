/*
 * Turns a platform biometric success into a PassSaveContinuation and hands it to the stored
 * AuthListener. The continuation holds a ConnectionDao built from whichever crypto primitive the
 * prompt returned, plus an authentication type chosen by API level. Errors pass to the listener
 * unchanged and help events are dropped. A failed attempt, meaning a fingerprint was read but not
 * accepted, sets the view model's failedData to TRUE. The failure path assumes the listener is a
 * ViewModelAuthListener whose weak view model reference may already be cleared.
 */
package app.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import androidx.lifecycle.MutableLiveData;

import app.dao2.ConnectionDao;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Forwards {@link BiometricPrompt.AuthenticationCallback} calls to an {@link AuthListener}.
 **/
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    /**
     * Receives every forwarded success and error; onAuthenticationFailed also casts it to
     * ViewModelAuthListener to reach the view model.
     */
    public final AuthListener listener;

    public BiometricAuthCallback(final AuthListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
        // Stays null when there is no result, no crypto object, or none of the four primitives is
        // present, so the listener can still get a success without a connection.
        ConnectionDao connection = null;
        if (result != null) {
            final BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
            if (cryptoObject != null) {
                // Primitives are tried in a fixed order: cipher, then signature, then MAC, then
                // identity credential. The first non-null one wins and the rest are not consulted.
                final Cipher cipher = CryptoObjectHelper.getCipher(cryptoObject);
                if (cipher != null) {
                    connection = new ConnectionDao(cipher);
                } else {
                    final Signature signature = CryptoObjectHelper.getSignature(cryptoObject);
                    if (signature != null) {
                        connection = new ConnectionDao(signature);
                    } else {
                        final Mac mac = CryptoObjectHelper.getMac(cryptoObject);
                        if (mac != null) {
                            connection = new ConnectionDao(mac);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            final IdentityCredential credential = CredentialHelper.getIdentityCredential(cryptoObject);
                            if (credential != null) {
                                connection = new ConnectionDao(credential);
                            }
                        }
                    }
                }
            }
        }

        final int authenticationType;
        // From R the type comes from the result itself, or -1 when the result is null. On Q it is
        // -1, and below Q it is always the biometric result type constant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            authenticationType = result != null
                ? AuthResultHelper.getAuthenticationType(result) : -1;
        } else {
            authenticationType = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                ? -1 : BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC;
        }

        PassSaveContinuation authResult = new PassSaveContinuation(connection, authenticationType);
        listener.onSuccess(authResult);
    }

    @Override
    public void onAuthenticationError(final int errCode, final CharSequence errString) {
        listener.onError(errCode, errString);
    }

    @Override
    public void onAuthenticationHelp(final int helpCode, final CharSequence helpString) {
    }

    @Override
    public void onAuthenticationFailed() {
        // Indicate fingerprint recognized (but not valid)
        final Reference weakRef = ((ViewModelAuthListener) listener).viewModelRef;
        // A failure is signalled only while the view model still exists and a client is awaiting a
        // result; otherwise it is ignored.
        if (weakRef.get() != null && ((BiometricViewModel) weakRef.get()).awaitingResult) {
            BiometricViewModel viewModel = (BiometricViewModel) weakRef.get();
            // failedData is created on first use, the first time a failure has to be posted.
            if (viewModel.failedData == null) {
                viewModel.failedData = new MutableLiveData();
            }
            BiometricViewModel.updateValue(viewModel.failedData, Boolean.TRUE);
        }
    }
}
