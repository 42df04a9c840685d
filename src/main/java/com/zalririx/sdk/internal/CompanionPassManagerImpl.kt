/*
 * Implements the companion pass manager by forwarding each create, fetch, list and delete call to
 * the adapter. Each call runs inside the IO dispatcher rather than the caller's coroutine context,
 * and the caller suspends until the adapter returns.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompanionPassManagerImpl(internal val adapter: CompanionPassAdapter) : CompanionPassManager {
    /**
     * Return types are inferred from the adapter calls, so an adapter signature change must still
     * match the interface.
     */
    override suspend fun createCompanionPass(passId: String, pass: Pass) =
        withContext(Dispatchers.IO) { adapter.submitPass(passId = passId, pass = pass) }

    override suspend fun getCompanionPass(passId: String, passToken: String) =
        withContext(Dispatchers.IO) { adapter.fetchPass(passId = passId, passToken = passToken) }

    override suspend fun getCompanionPasses(accountId: String) =
        withContext(Dispatchers.IO) { adapter.fetchPasses(accountId = accountId) }

    override suspend fun deleteCompanionPass(passId: String, passToken: String) =
        withContext(Dispatchers.IO) { adapter.cancelPass(passId = passId, passToken = passToken) }
}
