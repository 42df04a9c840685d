/*
 * Sealed community identifier; create wraps a raw string in CommunityIdRest.
 */
package com.zalririx.sdk.api.services.tracking.domain

sealed interface CommunityId {
    
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): CommunityId = CommunityIdRest(value)
    }
}
