/*
 * Fetches the client compatibility state from the info endpoint and never surfaces an error to the
 * caller. A failed request is logged only in debuggable builds. A successful response without
 * clientCompatibility is logged as an error. Both cases fall back to CompatibilityRest.ERROR.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiSuccess

internal class CompatibilityCheckCoroutine(
    private val checker: CompatibilityStateHolder,
) {

    /**
     * Runs the actual check.
     *
     * @return Returns the current compatibility state.
     */
    suspend fun run(): CompatibilityRest {
        val client = checker.infoHttpAdapter as AuthorizedApiClient
        // A success is narrowed to its clientCompatibility field, which may be null, while a
        // failure passes through unchanged.
        val outcome = when (val response = HttpRequest.execute { client.info() }) {
            is ApiSuccess -> ApiSuccess(response.value.clientCompatibility)
            is ApiFailure -> response
        }

        if (outcome is ApiFailure) {
            val error: ErrorResponseInternal = outcome.error
            val message = "getCompatibilityAsync() onFailure: ${error.message}"
            val throwable = error.throwable
            logIfDebuggable { Log.e("CompatibilityChecker", message, throwable) }
        }
        if (outcome is ApiSuccess && outcome.value == null) {
            logE("CompatibilityChecker", "clientCompatibility was not found in info response")
        }
        // Both a failure and a null compatibility value end up here as null, so the elvis turns
        // them into ERROR.
        return when (outcome) {
            is ApiSuccess -> outcome.value
            is ApiFailure -> null
        } ?: CompatibilityRest.ERROR
    }
}
