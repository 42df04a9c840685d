/*
 * Fetches the server info in two ways. The callback version reports network, server and unknown
 * errors to its dispatcher, and the suspend version returns an ApiResult.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Info as InfoDomain
import com.zalririx.sdk.api.utils.Dispatcher

/**
 * Gives the links the server publishes.
 */
interface Info {
    fun getInfo(dispatcher: GetInfoDispatcher)

    suspend fun getInfo(): ApiResult<InfoDomain>

    interface GetInfoDispatcher : Dispatcher<InfoDomain> {
        fun onNetworkError(e: java.io.IOException)

        fun onServerError()

        fun onUnknownError(e: Exception)
    }
}
