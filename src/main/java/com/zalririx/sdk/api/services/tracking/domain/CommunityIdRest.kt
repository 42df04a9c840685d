/*
 * Serializable inline wrapper holding the community string; value() returns it unchanged.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class CommunityIdRest(val value: String) : CommunityId {

    override fun value(): String = value
}
