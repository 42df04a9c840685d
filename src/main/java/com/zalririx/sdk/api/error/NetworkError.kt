package com.zalririx.sdk.api.error

import java.io.IOException

/**
 * Represents a network-related error.
 */
class NetworkError(
    val cause: IOException
) : CommonErrors, GetInfoError
