/*
 * Adapts fingerprint-style callbacks to the same listener used by the biometric prompt path. That
 * listener lives in the payload of the StateHolder given at construction and is cast to
 * ViewModelAuthListener on every call. On success, a ConnectionDao is rebuilt from the crypto
 * primitive stored in the result's StateHolder, and the reported authentication type is always 2.
 * Help and failure events are written straight into the BiometricViewModel's live data while its
 * weak reference is still set.
 */
package app.biometric;

import androidx.appcompat.app.h0_2;
import androidx.lifecycle.y0_2;

import app.dao2.ConnectionDao;
import app.dao2.StateHolder;
import fingerprint.FingerprintAuthCallback;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Forwards fingerprint authentication callbacks to the listener stored in a {@link StateHolder}.
 **/
public final class BiometricCallbackAdapter extends FingerprintAuthCallback {

    public final StateHolder callbackHolder;

    /**
     * Constructor
     **/
    public BiometricCallbackAdapter(StateHolder dialogDao) {
        callbackHolder = dialogDao;
    }

    @Override
    public final void onAuthenticationSucceeded(h0_2 result) {
        // Fields are tried in order: holder as Cipher, target as Signature, payload as Mac. A null
        // holder, or all three fields null, gives a null connection.
        StateHolder holder = (StateHolder) result.b;
        ConnectionDao connection;
        if (holder == null) {
            connection = null;
        } else if (holder.holder != null) {
            connection = new ConnectionDao((Cipher) holder.holder);
        } else if (holder.target != null) {
            connection = new ConnectionDao((Signature) holder.target);
        } else if (holder.payload != null) {
            connection = new ConnectionDao((Mac) holder.payload);
        } else {
            connection = null;
        }
        // The type is fixed at 2 here, whereas BiometricAuthCallback derives it from the API level
        // and the result.
        PassSaveContinuation authResult = new PassSaveContinuation(connection,
                2);

        ((ViewModelAuthListener) callbackHolder.payload).onSuccess(authResult);
    }

    @Override
    public final void onAuthenticationError(int errCode, CharSequence errorMsg) {
        ((ViewModelAuthListener) callbackHolder.payload).onError(errCode, errorMsg);
    }

    @Override
    public final void onAuthenticationHelp(CharSequence helpMsg) {
        // Help text is posted whenever the view model is alive, even when no client awaits a
        // result. Failures below also require awaitingResult.
        final Reference weakRef = ((ViewModelAuthListener) callbackHolder.payload).viewModelRef;
        if (weakRef.get() != null) {
            BiometricViewModel viewModel = (BiometricViewModel) weakRef.get();
            // helpMessageData is created on first use.
            if (viewModel.helpMessageData == null) {
                viewModel.helpMessageData = new y0_2();
            }
            BiometricViewModel.updateValue(viewModel.helpMessageData, helpMsg);
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // Indicate fingerprint recognized (but not valid)
        final Reference weakRef = ((ViewModelAuthListener) callbackHolder.payload).viewModelRef;
        // A failure is published as TRUE only while the view model is alive and awaiting a result.
        if (weakRef.get() != null && ((BiometricViewModel) weakRef.get()).awaitingResult) {
            BiometricViewModel viewModel = (BiometricViewModel) weakRef.get();
            if (viewModel.failedData == null) {
                viewModel.failedData = new y0_2();
            }
            BiometricViewModel.updateValue(viewModel.failedData, Boolean.TRUE);
        }
    }
}
