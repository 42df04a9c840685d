/*
 * Session for a signed-in user whose logout runs user.localLogout().
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.User

class UserSession(
    override val user: User
) : Session {

    override fun logout() {
        user.localLogout()
    }
}
