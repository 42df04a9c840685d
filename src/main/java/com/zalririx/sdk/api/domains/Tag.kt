/*
 * Tag exposes a string value; create throws IllegalArgumentException for blank input and otherwise
 * returns a TagRest.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.TagRest

interface Tag {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): Tag {
            require(!value.isBlank()) { "Argument should not be empty" }
            return TagRest(value)
        }
    }
}
