/*
 * Creates a companion from a draft through the remote data source and saves the result locally
 * only when it is a Success. Any error is then mapped to a Zalririx error response.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.CompanionDraft

class CompanionCreator(
    private val repository: CompanionRepository,
    private val draft: CompanionDraft,
) {
    suspend fun createCompanion() = repository.remoteDataSource.createCompanion(draft).also { outcome ->
        if (outcome is Success) {
            repository.localDataSource.save(outcome.value)
        }
    }.mapErrorAsZalririxErrorResponse()
}
