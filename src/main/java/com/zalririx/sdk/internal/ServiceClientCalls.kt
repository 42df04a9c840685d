package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import retrofit2.Response

/**
 * The user API's calls as the user service makes them through the HTTP adapter; each response
 * becomes an outcome, a failed one carrying the parsed error response.
 */
internal suspend fun ServiceClient.createPass(pass: PassRest): Outcome<PassRest, ErrorResponseImpl> =
    HttpRequest.execute { service.addPass(pass) }

internal suspend fun ServiceClient.getUserDetails(): Outcome<UserDetailsImpl, ErrorResponseImpl> =
    HttpRequest.execute { service.getUserDetails() }

internal suspend fun ServiceClient.setOriginalCommunity(id: OriginalCommunityId): Outcome<OriginalCommunityId, ErrorResponseImpl> =
    HttpRequest.execute { service.setOriginalCommunity(id) }

/**
 * A page of the user's passes; the next page comes from the response's Link header.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun ServiceClient.getPasses(page: Page): Outcome<PagedContainer<PassRest>, ErrorResponseImpl> =
    HttpRequest.executePaged { PageFetcher(this, page).fetch() as Response<List<PassRest>> }

internal suspend fun ServiceClient.updatePushToken(pushToken: PushToken): Outcome<Unit, ErrorResponseImpl> = registerPushToken(pushToken)

/**
 * The HTTP adapter of the user service.
 */
internal typealias HttpAdapter = ServiceClient

internal typealias PassMapper = PassRestMapper

/**
 * The pass mappings of PassRestMapper2 as plain calls.
 */
internal fun PassRestMapper2.toPass(pass: PassRest): Pass = with(this) { pass.toPass() }

internal fun PassRestMapper2.toPasses(passes: List<PassRest>): List<Pass> = with(this) { passes.toPasses() }
