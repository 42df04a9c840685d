/*
 * Looks up one companion by id in the locally held list first, asks the remote source only when it
 * is missing there, and stores the remote result locally only in one result case.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion

internal class CompanionLookup(private val repository: CompanionRepository, private val companionId: String) {

    suspend fun lookup(): Result<Companion> {
        repository.localDataSource.getCompanionsFlow().value
            .firstOrNull { it.id == companionId }
            ?.let { return Result.success(it) }
        return repository.remoteDataSource.getCompanion(companionId)
            .also { if (it is g4.b_2) repository.localDataSource.addCompanion(it.a) }.toKotlinResult()
    }
}
