/*
 * Continuation for CompanionRepository.updateCompanion_0E7RQCE: on resume it stores the result,
 * flags label and re-enters that method with nulls and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCompanionContinuation extends ContinuationImpl {
    public Object result;
    public final CompanionRepository repository;
    public int label;

    public UpdateCompanionContinuation(CompanionRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object updateCompanion = this.repository.updateCompanion_0E7RQCE(null, null, this);
        // A suspension marker is returned as is, so it is never wrapped; any other value goes into
        // va.o_2 below.
        if (updateCompanion == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return updateCompanion;
        }
        // wraps the value into a Result box
        return new va.o_2(updateCompanion);
    }
}
