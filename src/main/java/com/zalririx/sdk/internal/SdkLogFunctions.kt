package com.zalririx.sdk.internal

/**
 * The short logging calls of the SDK's files; each writes through Logger2, which logs only when
 * it is enabled.
 */
internal fun logDebug(tag: String, message: String) = Logger2.debug(tag, message)

internal fun logInfo(tag: String, message: String) = Logger2.info(tag, message)

internal fun logWarn(tag: String, message: String) = Logger2.warn(tag, message)

/**
 * The message is built only when Logger2 is enabled.
 */
internal inline fun debug(tag: String, message: () -> String) {
    if (Logger2.enabled) Logger2.debug(tag, message())
}

/**
 * Runs the block only when Logger2 is enabled, as for stack traces printed in debug builds.
 */
internal inline fun logIfDebuggable(block: () -> Unit) {
    if (Logger2.enabled) block()
}

internal inline fun info(tag: String, message: () -> String) {
    if (Logger2.enabled) Logger2.info(tag, message())
}

/**
 * The block's result, or what onFail makes of the exception it threw.
 */
internal inline fun <T> tryBlock(block: () -> T, onFail: (Exception) -> T): T =
    try {
        block()
    } catch (e: Exception) {
        onFail(e)
    }
