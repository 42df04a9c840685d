/*
 * Wraps an app name built only through of(), which throws IllegalArgumentException for empty or
 * whitespace-only input.
 */
package com.zalririx.sdk.internal.domains

data class AppName private constructor(val value: String) {
    companion object {
        fun of(appName: String): AppName {
            require(!appName.isBlank()) { "Argument should not be empty" }
            return AppName(value = appName)
        }
    }
}
