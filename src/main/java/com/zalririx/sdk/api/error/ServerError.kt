package com.zalririx.sdk.api.error

/**
 * The server failed.
 */
object ServerError : CommonErrors, GetInfoError
