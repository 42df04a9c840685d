package ch.mnc.zvv.oneapp.helpers;

/**
 * Signals that no internet connection is available.
 */
public final class NoInternetException extends Exception {
    public NoInternetException() {
        // Fixed message; no cause is attached.
        super("No internet connection available");
    }
}
