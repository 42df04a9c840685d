/*
 * Sends the user-details update through the owner's api and returns the response converted by
 * toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.UserDetails

/**
 * Updates the details of the user.
 */
internal class UpdateUserDetailsSuspendFunction(private val owner: UserApiDelegate, private val update: UserDetails.Update) {
    suspend operator fun invoke() =
        owner.api.updateUserDetails(update).toResult()
}
