package com.zalririx.sdk.api.oidc

/**
 * Told how the validation of a [SubjectToken] ends.
 */
fun interface TokenValidationListener {
    fun onResult(result: Result<TokenExpiry>)

    fun onValidating(subjectToken: SubjectToken) {}

    fun onSuccess(tokenExpiry: TokenExpiry) = onResult(Result.success(tokenExpiry))

    fun onFailure(error: OpenIdConnectAuthError) = onResult(Result.failure(error))
}
