package com.zalririx.sdk.internal

/**
 * Whether additional communities are configured; station lookups then ask the server to include them.
 */
data class AdditionalCommunitiesState(val enabled: Boolean = false)
