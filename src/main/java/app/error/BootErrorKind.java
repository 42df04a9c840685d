/*
 * Enumerates three error kinds as bare constants with no data.
 */
package app.error;

public enum BootErrorKind {
    RALDEREL_CLIENT_NOT_INITIALIZED,
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
