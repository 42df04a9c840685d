package com.zalririx.sdk.internal;

public final class ContinuationResumer implements kotlin.jvm.functions.Function1 {
    public final kotlin.coroutines.Continuation $continuation;

    public ContinuationResumer(kotlin.coroutines.Continuation continuation) {
        this.$continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke resumes the stored continuation with obj wrapped in Outcome.OutcomeSuccess.
        this.$continuation.resumeWith(new Outcome.OutcomeSuccess(obj));
        return kotlin.Unit.INSTANCE;
    }
}
