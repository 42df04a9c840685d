package com.zalririx.sdk.internal

/**
 * Continuation for the getUserDetails call of the service.
 */
internal class FetchStationsContinuation(private val gateway: ServiceClient) {
    /**
     * Every invocation makes a new getUserDetails call, and nothing is cached.
     */
    suspend operator fun invoke() = gateway.service.getUserDetails()
}
