/*
 * Continuation that resumes PreviewHistoricalDataProviderImpl.getJourneyV3ById by storing the
 * resumed value and calling that method again with itself.
 */
package com.zalririx.sdk.internal;

public final class GetJourneyV3Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PreviewHistoricalDataProviderImpl owner;

    public GetJourneyV3Continuation(PreviewHistoricalDataProviderImpl owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label flags a resume of this saved state; the method's result, suspended
        // or not, is returned as is.
        label |= 0x80000000;
        return owner.getJourneyV3ById(null, this);
    }
}
