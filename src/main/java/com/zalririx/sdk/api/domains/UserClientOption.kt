/*
 * UserClientOption exposes a string value; of wraps any string in a UserClientOptionRest without
 * checking it.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.UserClientOptionRest

interface UserClientOption {
    fun value(): String

    companion object {
        @JvmStatic
        fun of(value: String): UserClientOption = UserClientOptionRest(value)
    }
}
