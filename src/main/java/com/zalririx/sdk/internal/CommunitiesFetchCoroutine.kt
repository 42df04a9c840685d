/*
 * Fetches all communities from the repository's API and wraps the reply with toResult.
 */
package com.zalririx.sdk.internal

internal class CommunitiesFetchCoroutine(
    private val repository: TariffRepository,
) {
    suspend operator fun invoke() =
        repository.api.getAllCommunities().toResult()
}
