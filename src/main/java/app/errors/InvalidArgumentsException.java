package app.errors;

/** A call from the chat page whose arguments are missing or have a value the method doesn't know. */
public class InvalidArgumentsException extends BridgeException {

    public InvalidArgumentsException(String message) {
        super(message);
    }

    public InvalidArgumentsException(String method, String argument, String value) {
        super("Invalid value for argument " + argument + " of " + method + ": " + value);
    }
}
