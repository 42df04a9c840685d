package com.zalririx.sdk.internal

/**
 * Wraps the text in ANSI colour codes for the reducer's debug output.
 */
internal fun ansiRed(text: String): String = "\u001B[31m$text\u001B[0m"

internal fun ansiYellow(text: String): String = "\u001B[33m$text\u001B[0m"
