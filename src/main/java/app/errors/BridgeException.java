package app.errors;

/**
 * A failure of a call between the chat page and a bridge module; it goes back to the page as the
 * call's exception.
 */
public class BridgeException extends Exception {

    public BridgeException(String message) {
        super(message);
    }

    public BridgeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BridgeException(Throwable cause) {
        super(cause);
    }
}
