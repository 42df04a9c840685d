package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.internal.adapters.json.pass.PassRest

/**
 * An outcome whose value and error types are known only at run time, as PassApiClient returns it.
 */
internal typealias PassOutcome = Outcome<Any?, Any?>

/**
 * The user's pass calls, each with the caller's authorization, as PassApiClient serves them.
 */
internal interface AuthorizedPassApi {
    suspend fun fetchPasses(authorization: String): PassOutcome

    suspend fun updatePass(authorization: String, pass: Pass): PassOutcome

    suspend fun deletePass(authorization: String, passId: String): PassOutcome

    suspend fun cancelPass(authorization: String, id: String): PassOutcome
}

internal fun Pass.toPassRest(): PassRest = PassRestMapper.toPassRest(this)

/**
 * A pass of the server's list as the SDK's pass, in the top-level form PassApiClient references.
 */
internal fun PassRest.toPass(): Pass = with(PassRestMapper2) { toPass() }
