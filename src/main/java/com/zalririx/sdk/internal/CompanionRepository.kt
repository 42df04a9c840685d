/*
 * Implements the companion manager on top of a local store and a remote API. Reads come from the
 * store's flow, and fetchCompanions loads the remote list and writes it back with
 * refreshCompanions. Writes go to the remote API first, then apply the returned companion, or the
 * removal, to the store. Every suspend operation runs on Dispatchers.IO and turns exceptions into
 * a failed Result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.internal.CompanionMapper.toCompanion
import com.zalririx.sdk.internal.CompanionMapper.toCreateCompanionRest
import com.zalririx.sdk.internal.CompanionMapper.toUpdateCompanionRest
import com.zalririx.sdk.internal.toCompanion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class CompanionRepository(
    internal val localDataSource: CompanionStore,
    internal val remoteDataSource: CompanionApi,
    override val passManager: CompanionPassManager,
) : CompanionManager {

    /**
     * The Result of a fetch started here is ignored, so a failed refresh still lets the empty list
     * through as success. An upstream exception emits one failure and ends the flow.
     */
    override val companions: Flow<Result<List<Companion>>>
        get() = localDataSource.companions
            .onEach { cached ->
                // An empty cache triggers a remote refresh, which updates the store
                if (cached.isEmpty()) {
                    fetchCompanions()
                }
            }
            .map { Result.success(it.toList()) }
            .catch { emit(Result.failure(it)) }

    override suspend fun getCompanions(): Result<List<Companion>> =
        withContext(Dispatchers.IO) { fetchCompanions() }

    override suspend fun createCompanion(companion: CompanionDraft): Result<Companion> =
        withContext(Dispatchers.IO) {
            runCatching {
                toCompanion(remoteDataSource.createCompanion(toCreateCompanionRest(companion)))
                    .also { localDataSource.addCompanion(it) }
            }
        }

    /**
     * Checks only the first cached snapshot and fetches remotely when the id is absent. An id
     * still absent after the fetch gives success(null), while a failed fetch rethrows and becomes
     * a failure.
     */
    override suspend fun getCompanion(companionId: String): Result<Companion?> =
        withContext(Dispatchers.IO) {
            runCatching {
                localDataSource.companions
                    .first()
                    .find { it.id == companionId }
                    ?: fetchCompanions().getOrThrow().find { it.id == companionId }
            }
        }

    override suspend fun updateCompanion(companionId: String, companion: CompanionDraft): Result<Companion> =
        withContext(Dispatchers.IO) {
            runCatching {
                toCompanion(
                    remoteDataSource.updateCompanion(companionId, toUpdateCompanionRest(companionId, companion))
                ).also { localDataSource.updateCompanion(it) }
            }
        }

    /**
     * The local entry is removed only after the remote delete returns, so a failed remote call
     * leaves the cache unchanged.
     */
    override suspend fun deleteCompanion(companionId: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                remoteDataSource.removeCompanion(companionId)
                localDataSource.removeCompanion(companionId)
            }
        }

    internal suspend fun fetchCompanions(): Result<List<Companion>> =
        withContext(Dispatchers.IO) {
            runCatching {
                remoteDataSource
                    .getCompanions()
                    .map { toCompanion(it) }
                    .also { localDataSource.refreshCompanions(it) }
            }
        }

}
