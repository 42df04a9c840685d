package com.zalririx.sdk.internal

/**
 * debug and error logging with a message that is already built, as the state reducers, listeners
 * and checks log.
 */
internal fun debug(tag: String, message: String) = logDebug(tag, message)

internal fun logE(tag: String, message: String) = Logger2.error(tag, message)
