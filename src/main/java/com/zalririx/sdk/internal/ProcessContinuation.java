/*
 * Continuation that resumes the static CompanionRepository.fetchCompanions with its owner and
 * itself, wrapping a finished result in va.o_2.
 */
package com.zalririx.sdk.internal;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CompanionRepository owner;

    public ProcessContinuation(CompanionRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is the Kotlin suspend-method flag telling fetchCompanions it is
        // resuming from this object rather than starting fresh.
        label |= 0x80000000;
        Object companions = CompanionRepository.fetchCompanions(owner, this);
        // COROUTINE_SUSPENDED is passed up unwrapped so the caller suspends too.
        if (companions == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return companions;
        }
        return new va.o_2(companions);
    }
}
