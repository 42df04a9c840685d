/*
 * Enumerates two error kinds as bare constants with no data.
 */
package app.error;

public enum ExecutionErrorKind {
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
