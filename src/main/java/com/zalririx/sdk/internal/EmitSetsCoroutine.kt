/*
 * Fetches sets from the repository's remote source and turns a successful list into a Set. It
 * emits that set to the local source's setsFlow and returns the outcome through outcomeToResult. A
 * failure skips the emit and is returned unchanged.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class EmitSetsCoroutine(
    private val source: CompanionRepository,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val outcome = source.remoteDataSource.fetchSets()

        val outcome1 = when (outcome) {
            is OutcomeSuccess -> OutcomeSuccess(outcome.result.toSet())
            is Failure -> outcome
        }

        // Save the sets to the local data source
        if (outcome1 is OutcomeSuccess) {
            source.localDataSource.setsFlow.emit(outcome1.result.toSet())
        }
        return outcomeToResult(outcome1)
    }
}
