/*
 * Turns each PassApi response into a Result: a successful response is mapped from its body, while
 * an unsuccessful one carries the error parsed from the response.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass
import retrofit2.Response

/**
 * The companion pass calls of PassApi as results. passId names the companion whose passes these
 * are, passToken the pass itself.
 */
internal class CompanionPassAdapter(private val api: PassApi) {
    suspend fun submitPass(passId: String, pass: Pass): Result<Pass> =
        api.createPass(passId, pass.toPassRest()).toResult { it?.toPass() }

    suspend fun fetchPass(passId: String, passToken: String): Result<Pass?> =
        api.getPass(passId, passToken).toResult { it?.toPass() }

    /**
     * A null list body counts as no passes, so a successful listing maps to a list, empty when the
     * server sent none.
     */
    suspend fun fetchPasses(accountId: String): Result<List<Pass>> =
        api.listPasses(accountId).toResult { passes -> passes.orEmpty().map { it.toPass() } }

    suspend fun deletePass(passId: String, passToken: String): Result<Unit> =
        api.deletePass(passId, passToken).toResult { Unit }

    /**
     * Cancelling makes the same call as deleting, with the same ids.
     */
    suspend fun cancelPass(passId: String, passToken: String): Result<Unit> = deletePass(passId, passToken)

    /**
     * A successful body may be null, so the mapper takes T?; submitPass and fetchPass pass a null
     * body on as null.
     */
    private fun <T, R : Any> Response<T>.toResult(mapper: (T?) -> R?): Result<R> =
        (if (isSuccessful) ApiSuccess(body()) else ApiFailure(parseErrorResponse())).toResult(mapper)
}
