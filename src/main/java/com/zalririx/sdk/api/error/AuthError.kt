package com.zalririx.sdk.api.error

/**
 * The server refused the user's authorization.
 */
object AuthError : CommonErrors
