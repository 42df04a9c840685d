/*
 * A sealed state with two cases. Authorized holds a Session, and Unauthorized holds an
 * UnauthorizedContext from which sign-in starts.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session

/**
 * Whether the SDK holds a signed-in session.
 */
sealed class AuthState {
    /**
     * The session is private and read through getSession.
     */
    class Authorized(private val session: Session) : AuthState() {
        fun getSession(): Session = session
    }

    /**
     * The context is private and read through getUnauthorizedContext.
     */
    class Unauthorized(private val unauthorizedContext: UnauthorizedContext) : AuthState() {
        fun getUnauthorizedContext(): UnauthorizedContext = unauthorizedContext
    }
}
