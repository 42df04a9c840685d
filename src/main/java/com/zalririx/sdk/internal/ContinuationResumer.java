package com.zalririx.sdk.internal;

public final class ContinuationResumer implements kotlin.jvm.functions.Function1 {
    public final za.k_2 $continuation;

    public ContinuationResumer(za.k_2 continuation) {
        this.$continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke resumes the stored continuation with obj wrapped in g4.b_2.
        this.$continuation.resumeWith(new g4.b_2(obj));
        return kotlin.Unit.INSTANCE;
    }
}
