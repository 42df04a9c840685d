package app.biometric;

import android.hardware.biometrics.BiometricPrompt;

/**
 * Creates platform authentication callbacks that forward to an {@link AuthListener}.
 **/
public abstract class BiometricCallbacks {

    /**
     * Each call wraps the given listener in a new platform callback.
     */
    public static BiometricPrompt.AuthenticationCallback createCallback(final AuthListener callback) {
        return new BiometricAuthCallback(callback);
    }
}
