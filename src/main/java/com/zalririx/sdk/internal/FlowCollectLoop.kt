/*
 * Returns the first emitted set of locally stored companions when it is non-empty; otherwise it
 * fetches companions.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.flow.first

internal suspend fun CompanionRepository.flowCollectLoop(): Result<Set<Companion>> {
    val companions = localDataSource.storedCompanions.first()
    if (companions.isEmpty()) {
        return fetchCompanions()
    }
    return Result.success(companions)
}
