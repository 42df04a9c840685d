package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.ApiCallResult.ApiSuccess

/**
 * Sends the companion draft to the remote source and stores the returned companion locally on success.
 */
internal class CreateCompanionSuspendFunction(private val owner: CompanionRepository, private val companionId: String, private val draft: CompanionDraft) {
    /**
     * Only an ApiSuccess is saved locally. Failures leave the local store untouched and still pass
     * through toResult().
     */
    suspend operator fun invoke() =
        owner.remoteDataSource.updateCompanion(companionId = companionId, draft = draft).also { maybeResult
            -> if (maybeResult is ApiSuccess) {
            owner.localDataSource.saveCompanion(maybeResult.data)
        }
        }.toResult()
}
