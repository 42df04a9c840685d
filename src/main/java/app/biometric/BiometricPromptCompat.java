/*
 * Static one-line helpers that create, configure, build and start a platform BiometricPrompt, each
 * delegating directly to the matching Builder or BiometricPrompt method. A caller creates a
 * builder, sets the title, description and negative button, builds it, and then starts
 * authentication with or without a CryptoObject. The helpers add no checks of their own, so
 * anything the platform throws reaches the caller unchanged.
 */
package app.biometric;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * Thin static wrappers around the {@link android.hardware.biometrics.BiometricPrompt} APIs.
 **/
public abstract class BiometricPromptCompat {

    /**
     * Returns a fresh builder on each call; nothing is kept between prompts.
     */
    public static BiometricPrompt.Builder createBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    /**
     * @see BiometricPrompt.Builder#setTitle(CharSequence)
     **/
    public static void setTitle(BiometricPrompt.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    /**
     * @see BiometricPrompt.Builder#setDescription(CharSequence)
     **/
    public static void setDescription(BiometricPrompt.Builder builder, CharSequence description) {
        builder.setDescription(description);
    }

    /**
     * @see BiometricPrompt.Builder#setNegativeButton(CharSequence, java.util.concurrent.Executor,
     * android.content.DialogInterface.OnClickListener)
     **/
    public static void setNegativeButton(BiometricPrompt.Builder builder, CharSequence text,
                                  Executor executor, DialogInterface.OnClickListener onClickListener) {
        // The click listener is run on the given executor when the user taps the negative button.
        builder.setNegativeButton(text, executor, onClickListener);
    }

    /**
     * Call this only after the title and negative button are set, because the platform builder
     * checks them when build runs.
     */
    public static BiometricPrompt build(BiometricPrompt.Builder builder) {
        return builder.build();
    }

    /**
     * @see BiometricPrompt#authenticate(BiometricPrompt.CryptoObject, CancellationSignal,
     * java.util.concurrent.Executor, BiometricPrompt.AuthenticationCallback)
     **/
    public static void authenticateWithCrypto(BiometricPrompt prompt,
                                       BiometricPrompt.CryptoObject crypto, CancellationSignal cancel,
                                       Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        // The crypto object comes back through the callback's result, where BiometricAuthCallback
        // picks the first primitive it holds.
        prompt.authenticate(crypto, cancel, executor, callback);
    }

    /**
     * @see BiometricPrompt#authenticate(CancellationSignal, java.util.concurrent.Executor,
     * BiometricPrompt.AuthenticationCallback)
     **/
    public static void authenticate(BiometricPrompt prompt, CancellationSignal cancel,
                             Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        // Without a crypto object the result carries none, so BiometricAuthCallback reports a
        // PassSaveContinuation with a null connection.
        prompt.authenticate(cancel, executor, callback);
    }
}
