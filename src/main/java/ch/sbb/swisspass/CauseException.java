/*
 * Checked exception that carries a message together with the throwable that caused it.
 */
package ch.sbb.swisspass;

public final class CauseException extends Exception {
    public CauseException(String message, Throwable cause) {
        super(message, cause);
    }
}
