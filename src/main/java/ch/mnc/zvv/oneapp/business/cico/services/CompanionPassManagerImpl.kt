package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;

import java.util.NoSuchElementException;

/** Fallback companion pass manager: it lists no passes and rejects every change. */
class CompanionPassManagerImpl : CompanionPassManager {

    override suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> {
        return Result.success(kotlin.collections.emptyList())
    }

    override suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass?> {
        // Failures come back as a Result value rather than being thrown, so callers must check it.
        // The message names both ids.
        return Result.failure(NoSuchElementException(androidx.glance.appwidget.protobuf.m0_2.p(
            "Fallback: no pass with id ", passId, " for companion ", companionId)));
    }

    override suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass> {
        // Creating and deleting always fail here, whatever the arguments.
        return Result.failure(UnsupportedOperationException(
            "Fallback: cannot create companion pass"));
    }

    override suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit> {
        return Result.failure(UnsupportedOperationException(
            "Fallback: cannot delete companion pass"));
    }
}
