package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.domains.companion.CompanionDraft;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;

import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Fallback CompanionManager. Create, update and delete always return a failed Result with
 * UnsupportedOperationException. getCompanion always fails with NoSuchElementException naming the
 * requested id.
 */
public final class FallbackCompanionManager implements CompanionManager {
    /**
     * The same instance is returned by getPassManager, so both access paths share one pass
     * manager.
     */
    public final CompanionPassManagerImpl passManager = new CompanionPassManagerImpl();

    @Override
    public final Object createCompanion_gIAlu_s(CompanionDraft draft, Continuation continuation) {
        return ResultKt.createFailure(new UnsupportedOperationException("Fallback: createCompanion not available"));
    }

    @Override
    public final Object deleteCompanion_gIAlu_s(String companionId, Continuation continuation) {
        return ResultKt.createFailure(new UnsupportedOperationException("Fallback: deleteCompanion not available"));
    }

    @Override
    public final Object getCompanion_gIAlu_s(String id, Continuation continuation) {
        return ResultKt.createFailure(new NoSuchElementException(androidx.compose.runtime.n1_2.v("Fallback: no companion with id ", id)));
    }

    @Override
    public final Flow getCompanions() {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    @Override
    public final Object getCompanions_IoAF18A(Continuation continuation) {
        // Unlike create, update, delete and getCompanion, this returns a value rather than a
        // failure.
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final CompanionPassManager getPassManager() {
        return this.passManager;
    }

    @Override
    public final Object updateCompanion_0E7RQCE(String id, CompanionDraft draft, Continuation continuation) {
        return ResultKt.createFailure(new UnsupportedOperationException("Fallback: updateCompanion not available"));
    }
}
