/*
 * Wraps a client option string for UserClientOption, serializing as that bare string.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.UserClientOption
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class UserClientOptionRest(val value: String) : UserClientOption {
    override fun value(): String = value
}
