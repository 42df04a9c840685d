package com.zalririx.sdk.internal.domains.user

import kotlinx.serialization.Serializable

/**
 * Body and answer of the call that sets the user's original community.
 */
@Serializable
internal data class OriginalCommunityId(val originalCommunity: String)
