/*
 * Inline Tag wrapper around a string, serialized as the bare string value.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class TagRest(val value: String) : Tag {

    override fun value(): String {
        return value
    }
}
