package com.zalririx.sdk.internal.utils

/**
 * Thrown when a serialized value names a type or enum value that this build does not know.
 */
class UnknownTypeException(message: String, cause: Throwable? = null) : Exception(message, cause)
