package app.biometric;

/* Receives the outcome of an authentication attempt. */
public abstract class AuthListener {
    /**
     * Receives the result of a successful attempt; failures that end the attempt go to onError.
     */
    public abstract void onSuccess(PassSaveContinuation authenticationResult);

    public abstract void onError(int errCode, CharSequence errString);

}
