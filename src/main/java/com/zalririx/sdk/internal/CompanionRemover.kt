/*
 * Deletes one companion remotely and returns that call's outcome as a Result.
 */
package com.zalririx.sdk.internal

import common.ApiSuccess
import kotlinx.coroutines.flow.update

internal class CompanionRemover(
    private val owner: CompanionRepository,
    private val companionId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        val result = owner.remoteDataSource.deleteCompanion(companionId)
        if (result is ApiSuccess) {
            // This local removal runs only after a successful delete, so a failed call leaves the
            // stored set unchanged.
            owner.localDataSource.companionsFlow.update { companions ->
                companions.filter { it.id != companionId }.toSet()
            }
        }
        return result.asResult()
    }
}
