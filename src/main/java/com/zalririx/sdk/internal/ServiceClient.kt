/*
 * Sends user-related HTTP calls through a UserApi created from the authorized Retrofit instance.
 * Each outcome is reduced to Unit on success, while failures are passed back unchanged.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import retrofit2.Retrofit

internal class ServiceClient(authorized: Retrofit) : UserHttpAdapter {

    val service = authorized.create(UserApi::class.java)

    suspend fun sendRequest(url: String): Outcome<Unit, ErrorResponseImpl> {
        val outcome = HttpRequest.executeNullable {
            service.deletePass(url)
        }
        // Any success payload is discarded; an ApiFailure is returned as the same object.
        return when (outcome) {
            is ApiSuccess -> ApiSuccess(Unit)
            is ApiFailure -> outcome
        }
    }

    suspend fun registerPushToken(
        pushToken: PushToken,
    ): Outcome<Unit, ErrorResponseImpl> {
        // This call goes through execute, whereas the deletePass call in sendRequest goes through
        // executeNullable.
        val result = HttpRequest.execute { service.setPushToken(pushToken) }
        return when (result) {
            is ApiSuccess -> ApiSuccess(Unit)
            is ApiFailure -> result
        }
    }
}
