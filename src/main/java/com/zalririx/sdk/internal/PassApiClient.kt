/*
 * Wraps the Retrofit pass endpoints so each call returns a PassOutcome instead of throwing or
 * exposing raw HTTP responses. Every method runs the same pipeline. The request runs inside
 * runCatching, a non-2xx response becomes ApiFailure with the parsed error body, and a thrown
 * exception becomes ApiFailure wrapping it. The nested outcome is then flattened, and the body is
 * mapped to domain Pass values.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.PassOutcome as ApiOutcome
import retrofit2.Retrofit
import retrofit2.create

internal class PassApiClient(authorized: Retrofit) : AuthorizedPassApi {

    private val api: PassApi = authorized.create()

    override suspend fun fetchPasses(authorization: String): ApiOutcome {
        // Error-body parsing also runs inside runCatching, so an exception there lands in the same
        // ErrorResponseImpl(throwable) branch as a network error.
        return runCatching {
            val response = api.fetchPasses(authorization)
            if (response.isSuccessful) ApiSuccess(response.body()) else ApiFailure(response.parseErrorResponse())
        }.fold(
            { ApiSuccess(it) },
            { ApiFailure(ErrorResponseImpl(it)) }
        ).run {
            // unwraps the outcome of the HTTP response
            if (this is ApiSuccess) value as ApiOutcome else this
        }.run {
            // Retrofit gives a null body for a 2xx with no content. That case becomes a failure
            // built from 204, -1 and "Empty body", so later steps can treat the value as non-null.
            if (this is ApiSuccess) {
                value?.let { ApiSuccess(it) }
                    ?: ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
            } else {
                this
            }
        }.run {
            // Unknown pass types are removed before conversion: a list of three items with one
            // UnknownPassTypeRest yields a success holding two passes.
            @Suppress("UNCHECKED_CAST")
            if (this is ApiSuccess) {
                (value as List<PassRest>)
                    .filterNot { it is UnknownPassTypeRest }
                    .map { it.toPass() }
                    .let { ApiSuccess(it) }
            } else {
                this
            }
        }
    }

    override suspend fun updatePass(authorization: String, pass: Pass): ApiOutcome {
        return runCatching {
            // The domain pass is converted to its REST form before sending, and the reply body is
            // cast to a single PassRest in toPassOutcome.
            val response = api.updatePass(authorization, pass.toPassRest())
            if (response.isSuccessful) ApiSuccess(response.body()) else ApiFailure(response.parseErrorResponse())
        }.fold(
            { ApiSuccess(it) },
            { ApiFailure(ErrorResponseImpl(it)) }
        ).run {
            // unwraps the outcome of the HTTP response
            if (this is ApiSuccess) value as ApiOutcome else this
        }.run {
            if (this is ApiSuccess) {
                value?.let { ApiSuccess(it) }
                    ?: ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
            } else {
                this
            }
        }.let {
            toPassOutcome(it)
        }
    }

    override suspend fun deletePass(authorization: String, passId: String): ApiOutcome =
        runCatching {
            val response = api.deleteUserPass(authorization, passId)
            if (response.isSuccessful) ApiSuccess(response.body()) else ApiFailure(response.parseErrorResponse())
        }.fold(
            { ApiSuccess(it) },
            { ApiFailure(ErrorResponseImpl(it)) }
        ).run {
            // unwraps the outcome of the HTTP response
            if (this is ApiSuccess) value as ApiOutcome else this
        }.run{
            // The delete body is ignored, so any 2xx, including one with no body, yields
            // ApiSuccess(Unit).
            if (this is ApiSuccess) ApiSuccess(Unit) else this
        }

    override suspend fun cancelPass(authorization: String, id: String): ApiOutcome =
        runCatching {
            val response = api.cancelPass(authorization, id)
            if (response.isSuccessful) ApiSuccess(response.body()) else ApiFailure(response.parseErrorResponse())
        }.fold(
            { ApiSuccess(it) },
            { ApiFailure(ErrorResponseImpl(it)) }
        ).run {
            // unwraps the outcome of the HTTP response
            if (this is ApiSuccess) value as ApiOutcome else this
        }.run {
            if (this is ApiSuccess) {
                value?.let { ApiSuccess(it) }
                    ?: ApiFailure(ErrorResponseImpl(204, -1, "Empty body"))
            } else {
                this
            }
        }.let {
            toPassOutcome(it)
        }

    // Converts a successful PassRest outcome into a Pass outcome; conversion errors become failures
    private fun toPassOutcome(outcome: ApiOutcome): ApiOutcome =
        when (outcome) {
            is ApiSuccess<*> -> {
                // This runs after the empty-body check, so value is non-null here.
                val passRest = outcome.value as PassRest
                passRest.runCatching(PassRest::toPass)
                    .fold({ ApiSuccess(it) }, { ApiFailure(ErrorResponseImpl(it)) })
            }
            is ApiFailure<*> -> outcome
        }
}
