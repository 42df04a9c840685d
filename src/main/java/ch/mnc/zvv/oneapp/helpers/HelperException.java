/*
 * A checked exception that carries only a message.
 */
package ch.mnc.zvv.oneapp.helpers;

public final class HelperException extends Exception {
    public HelperException(String msg) {
        super(msg);
    }
}
