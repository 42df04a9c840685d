/*
 * Continuation that re-enters CompanionRepository.getCompanions_IoAF18A with itself and wraps a
 * finished result in va.o_2.
 */
package com.zalririx.sdk.internal;

public final class CompanionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CompanionRepository owner;

    public CompanionsContinuation(CompanionRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is the Kotlin suspend-method flag telling the callee it is resuming
        // from this object rather than starting fresh.
        label |= 0x80000000;
        Object companions = owner.getCompanions_IoAF18A(this);
        // COROUTINE_SUSPENDED is passed up unwrapped so the caller suspends too.
        if (companions == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return companions;
        }
        return new va.o_2(companions);
    }
}
