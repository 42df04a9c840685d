package app.errors;

/** A call from the chat page that a bridge module could not read or carry out. */
public class BridgeCallException extends BridgeException {

    public BridgeCallException(String message) {
        super(message);
    }

    public BridgeCallException(String message, Throwable cause) {
        super(message, cause);
    }

    public BridgeCallException(Throwable cause) {
        super(cause);
    }
}
