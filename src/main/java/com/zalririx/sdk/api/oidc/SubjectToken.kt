package com.zalririx.sdk.api.oidc

/**
 * A token from the app's identity provider, to be exchanged for the SDK's access token.
 */
data class SubjectToken(
    val token: String,
    val tokenType: Type,
    val idPHint: IdPHint,
) {
    enum class Type(val rawValue: String) {
        ID_TOKEN("urn:ietf:params:oauth:token-type:id_token"),
        ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token"),
    }
}
