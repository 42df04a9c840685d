/*
 * Immutable error outcome carrying a code and a developer message; its user message is always
 * empty.
 */
package ch.sbb.swisspass;

public final class ErrorResult implements AuthOutcome {
    public final int errorCode;

    public final String developerErrorMessage;

    public final String userErrorMessage;

    // Bit 1 of defaults selects the default error code, bit 2 the default message.
    public ErrorResult(int errorCode, String developerErrorMessage, int defaults) {
        // E.g. defaults 3 gives code 0 and an empty developer message whatever was passed, while
        // defaults 0 keeps both arguments.
        this.errorCode = (defaults & 1) != 0 ? 0 : errorCode;
        this.developerErrorMessage = (defaults & 2) != 0 ? "" : developerErrorMessage;
        this.userErrorMessage = "";
    }

    @Override
    public String getDeveloperErrorMessage() {
        return this.developerErrorMessage;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getUserErrorMessage() {
        return this.userErrorMessage;
    }
}
