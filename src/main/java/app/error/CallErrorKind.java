/*
 * Enumerates five error kinds as bare constants with no data.
 */
package app.error;

public enum CallErrorKind {
    RALDEREL_CLIENT_NOT_INITIALIZED,
    CALL_ALREADY_ACTIVE,
    CALL_MODULE_NOT_REGISTERED,
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
