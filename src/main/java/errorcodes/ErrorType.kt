package errorcodes

/** The kinds of error that the chat's bridge reports. */
enum class ErrorType {
    INVALID_FUNCTION_ARGS,
}
