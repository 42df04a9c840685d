/*
 * Continuation that resumes RegionConfigClient.fetchRegionConfigs by storing the resumed value in
 * result and calling that method again with itself.
 */
package com.zalririx.sdk.internal;

public final class ProcessorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RegionConfigClient processor;
    public Object result;
    public int label;
    public final RegionConfigClient owner;

    public ProcessorContinuation(RegionConfigClient owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume of this saved state; the method's result, suspended
        // or not, is returned unchanged.
        label |= 0x80000000;
        return owner.fetchRegionConfigs(this);
    }
}
