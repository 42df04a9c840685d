package notification.model;

/**
 * Thrown when a chat notification's data cannot be read, such as an unknown type or call state.
 */
public final class NotificationException extends Exception {
    public NotificationException(String message) {
        super(message);
    }

    public NotificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
