/*
 * Maps each API failure category to a fixed description string; each constant passes its string to
 * the constructor, which keeps it in a final field that getErrorDescription returns.
 */
package app.error;

public enum ApiErrorCode {
    INTERNAL("InternalError"),
    SERVER_UNREACHABLE("ServerUnreachable"),
    DISABLED("Disabled"),
    UNKNOWN_FUNCTION("UnknownFunction"),
    INVALID_FUNCTION_ARGS("InvalidFunctionArgs"),
    MISSING_API_KEY("MissingApiKey"),
    UNSUPPORTED_VERSION("UnsupportedVersion"),
    INVALID_URL("InvalidUrl"),
    AUTHENTICATION("Authentication"),
    AUTHORIZATION("Authorization"),
    EXECUTION("Execution");

    private final String errorDescription;

    ApiErrorCode(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }
}
