/*
 * Two bare error constants with the same names as ExecutionErrorKind, but a separate type.
 */
package app.error;

public enum FailureKind {
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
