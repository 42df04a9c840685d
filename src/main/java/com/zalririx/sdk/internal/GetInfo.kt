/*
 * Sends a UserAgentSender request built on this client, wrapped in HttpRequest.execute.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.HttpRequest

internal suspend fun AuthorizedApiClient.getInfo() =
  HttpRequest.execute { UserAgentSender(this).send() }
