/*
 * Holds a pass description decoded under the serial name "generic" and hands its id, display name
 * and three flags to GenericPassMeta callers unchanged.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.GenericPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five fields are required when decoding, since none has a default value.
 */
@Serializable
@SerialName("generic")
internal data class GenericPassMetaRest(
    val id: String,
    val displayName: String,
    val hasFirstClass: Boolean,
    val hasSecondClass: Boolean,
    val hasValidTo: Boolean,
) : GenericPassMeta {
    override fun id(): String = id
    override fun displayName(): String = displayName
    override fun hasFirstClass() = hasFirstClass
    override fun hasSecondClass() = hasSecondClass
    override fun hasValidTo() = hasValidTo
}
