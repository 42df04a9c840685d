/*
 * Holds the suspended progress of TariffRepository.getAllRegionsConfigs and re-enters that method
 * with itself once the awaited step completes.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AllRegionsConfigsContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final TariffRepository regionRepository;

    public AllRegionsConfigsContinuation(TariffRepository tariffRepository, Continuation continuation) {
        super(continuation);
        regionRepository = tariffRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit keeps the step number in the low bits and flags this object as a
        // resumed continuation, not a fresh call.
        label |= Integer.MIN_VALUE;
        return regionRepository.getAllRegionsConfigs(this);
    }
}
