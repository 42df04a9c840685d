/*
 * Wraps an audience string and rejects blank text when it is constructed.
 */
package com.zalririx.sdk.internal

internal data class Audience(val value: String) {
    init {
        require(value.isNotBlank()) {
            "audience must not be blank: '$value'"
        }
    }
}
