/*
 * Requests passes using page.items() and page.after(). On success it decodes the JSON body into a
 * pass list and keeps the original headers. On failure it rebuilds an error response from the
 * error body and the raw response. A success with a null body throws on the !! assertion.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import retrofit2.Response

internal class PageFetcher(
    private val serviceClient: ServiceClient,
    private val page: Page,
) {
    suspend fun fetch(): Response<*> = serviceClient.service.getPasses(page.items(), page.after()).let { response ->
        if (response.isSuccessful) {
            Response.success(
                SerializationModules.defaultJson.decodeFromJsonElement(PassRestListSerializer, response.body()!!),
                response.headers(),
            )
        } else {
            Response.error(response.errorBody()!!, response.raw())
        }
    }
}
