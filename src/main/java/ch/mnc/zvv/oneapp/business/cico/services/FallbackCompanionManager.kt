package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.domains.companion.Companion;
import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import com.zalririx.sdk.api.services.companion.CompanionManager;

import java.util.NoSuchElementException;

import kotlinx.coroutines.flow.Flow;

/**
 * Fallback CompanionManager. Create, update and delete always return a failed Result with
 * UnsupportedOperationException. getCompanion always fails with NoSuchElementException naming the
 * requested id.
 */
class FallbackCompanionManager : CompanionManager {
    /**
     * The same instance is returned by getPassManager, so both access paths share one pass
     * manager.
     */
    override val passManager = CompanionPassManagerImpl()

    override suspend fun createCompanion(draft: CompanionDraft): Result<Companion> {
        return Result.failure(UnsupportedOperationException("Fallback: createCompanion not available"));
    }

    override suspend fun deleteCompanion(id: String): Result<Unit> {
        return Result.failure(UnsupportedOperationException("Fallback: deleteCompanion not available"));
    }

    override suspend fun getCompanion(id: String): Result<Companion?> {
        return Result.failure(NoSuchElementException(androidx.compose.runtime.n1_2.v("Fallback: no companion with id ", id)));
    }

    override val companions: Flow<Result<List<Companion>>>
        get() = kotlinx.coroutines.flow.emptyFlow()

    override suspend fun getCompanions(): Result<List<Companion>> {
        // Unlike create, update, delete and getCompanion, this returns a value rather than a
        // failure.
        return Result.success(kotlin.collections.emptyList())
    }

    override suspend fun updateCompanion(id: String, draft: CompanionDraft): Result<Companion> {
        return Result.failure(UnsupportedOperationException("Fallback: updateCompanion not available"));
    }
}
