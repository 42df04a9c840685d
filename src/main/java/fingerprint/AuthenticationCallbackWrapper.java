/*
 * Bridges the platform fingerprint callback to an androidx compat callback, passing error, help
 * and failure events through unchanged.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Hands the events of the platform fingerprint service on to a compat callback.
 */
@SuppressWarnings("deprecation")
public final class AuthenticationCallbackWrapper extends FingerprintManager.AuthenticationCallback {
    /**
     * Set once at construction; it receives every forwarded event.
     */
    private final FingerprintManagerCompat.AuthenticationCallback callback;

    public AuthenticationCallbackWrapper(FingerprintManagerCompat.AuthenticationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        callback.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        callback.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The platform result is not passed on: the compat result carries a null crypto object.
        callback.onAuthenticationSucceeded(new FingerprintManagerCompat.AuthenticationResult(null));
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
    }
}
