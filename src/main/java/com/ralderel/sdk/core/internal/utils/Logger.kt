package com.ralderel.sdk.core.internal.utils

/** The SDK's short-named log calls; they write through [RalderelLogger]. */
object Logger {
    @JvmStatic
    fun error(tag: String, message: String?) {
        RalderelLogger.logError(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        RalderelLogger.logError(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String?) {
        RalderelLogger.logWarning(tag, message)
    }
}
