package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.PushToken

/**
 * Updates the push notification token of the user.
 */
internal class UpdatePushTokenSuspendFunction(private val owner: UserApiDelegate, private val pushToken: PushToken) {
    /**
     * The API response is converted with toResult() before it is returned.
     */
    suspend operator fun invoke() =
        owner.api.updatePushNotificationToken(pushToken).toResult()
}
