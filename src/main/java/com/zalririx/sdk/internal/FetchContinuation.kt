/*
 * Fetches passes for the token through the adapter, converted by toResult.
 */
package com.zalririx.sdk.internal

suspend fun fetch(repository: PassesRepository, token: String) =
    (repository.adapter as PassesAdapterImpl).fetchPasses(token).let(::toResult)
