/*
 * Three bare error constants named as in BootErrorKind, but a separate type.
 */
package app.error;

public enum InitErrorKind {
    RALDEREL_CLIENT_NOT_INITIALIZED,
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
