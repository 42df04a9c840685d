/*
 * Builds the BeOutStatusApi service from the given Retrofit instance when constructed.
 */
package com.zalririx.sdk.internal

import retrofit2.Retrofit

internal class AuthorizedApi(authorized: Retrofit) {
    val api: BeOutStatusApi = authorized.create(BeOutStatusApi::class.java)
}
