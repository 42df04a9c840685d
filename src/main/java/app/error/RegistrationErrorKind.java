/*
 * Has the same five names as CallErrorKind in another order, so the two middle constants have
 * different ordinals.
 */
package app.error;

public enum RegistrationErrorKind {
    RALDEREL_CLIENT_NOT_INITIALIZED,
    CALL_MODULE_NOT_REGISTERED,
    CALL_ALREADY_ACTIVE,
    UNEXPECTED_EXECUTION_ERROR,
    FATAL_ERROR,
}
