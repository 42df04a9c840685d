package com.zalririx.sdk.api

import com.zalririx.sdk.api.services.User

/**
 * The session of a signed-in user.
 */
interface Session {
    val user: User

    fun logout()
}
