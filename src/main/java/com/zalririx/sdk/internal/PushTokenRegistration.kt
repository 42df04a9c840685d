/*
 * Sends a single push token through the service held by the given client.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.PushToken

internal class PushTokenRegistration(private val registrar: ServiceClient, private val token: PushToken) {

    suspend fun register() = registrar.service.setPushToken(token)

}
