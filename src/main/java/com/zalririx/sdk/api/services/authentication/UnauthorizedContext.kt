package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener

/**
 * What can be done while nobody is signed in: sign in.
 */
interface UnauthorizedContext {
    fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, tokenValidationListener: TokenValidationListener)
}
