package ch.sbb.swisspass;

public final class ErrorCodeException extends Exception {
    private final Integer code;

    // bits of defaultsMask select the default value for the matching parameter
    public ErrorCodeException(Integer code, String message, Exception cause, int defaultsMask) {
        // Bit 4 drops the cause and bit 1 drops the code; e.g. mask 5 leaves only the message.
        super(message, (defaultsMask & 4) != 0 ? null : cause);
        this.code = (defaultsMask & 1) != 0 ? null : code;
    }
}
