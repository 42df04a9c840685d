package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.HttpRequest

import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

/**
 * Plain suspend wrapper that sends the details to the user API.
 */
internal suspend fun ServiceClient.updateUserDetails(userDetails: UserDetailsImpl) =
    HttpRequest.execute { service.updateUserDetails(userDetails) }
