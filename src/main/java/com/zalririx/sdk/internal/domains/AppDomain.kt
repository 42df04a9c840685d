/*
 * Wraps an app domain string that can only be built through of(), which accepts any value without
 * checks.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName

data class AppDomain private constructor(@SerialName("appDomain") val value: String) {

    companion object {
        @JvmStatic
        fun of(appDomain: String) = AppDomain(appDomain)
    }
}
