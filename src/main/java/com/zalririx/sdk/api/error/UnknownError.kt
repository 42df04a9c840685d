package com.zalririx.sdk.api.error

/**
 * Represents an error that is classified as unknown or indeterminate.
 */
class UnknownError(
    val cause: Exception
) : CommonErrors, GetInfoError
