package com.zalririx.sdk.api.domains.user

/**
 * A token that authorizes the SDK's calls to its server.
 */
interface ZalririxAuthorizationToken {
    fun value(): String
}
