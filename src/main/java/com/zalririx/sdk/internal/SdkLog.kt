package com.zalririx.sdk.internal

/**
 * Writes a debug line to the SDK's log.
 */
internal object SdkLog {
    fun log(tag: String, message: String) {
        Logger2.debug(tag, message)
    }
}
