package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import java.util.NoSuchElementException;

/** Fallback companion pass manager: it lists no passes and rejects every change. */
public final class CompanionPassManagerImpl implements CompanionPassManager {

    @Override
    public final Object getCompanionPasses_gIAlu_s(String companionId, Continuation completion) {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final Object getCompanionPass_0E7RQCE(String companionId, String passId, Continuation completion) {
        // Failures come back as a Result value rather than being thrown, so callers must check it.
        // The message names both ids.
        return ResultKt.createFailure(new NoSuchElementException(androidx.glance.appwidget.protobuf.m0_2.p(
            "Fallback: no pass with id ", passId, " for companion ", companionId)));
    }

    @Override
    public final Object createCompanionPass_0E7RQCE(String companionId, Pass pass, Continuation completion) {
        // Creating and deleting always fail here, whatever the arguments.
        return ResultKt.createFailure(new UnsupportedOperationException(
            "Fallback: cannot create companion pass"));
    }

    @Override
    public final Object deleteCompanionPass_0E7RQCE(String companionId, String passId, Continuation completion) {
        return ResultKt.createFailure(new UnsupportedOperationException(
            "Fallback: cannot delete companion pass"));
    }
}
