/*
 * Keeps the suspended state of TariffRepository.getRegionConfig_gIAlu_s and re-enters that method
 * when resumed, wrapping a direct result in a kotlin Result.
 */
package com.zalririx.sdk.internal;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegionConfigContinuation extends ContinuationImpl {


    public int label;

    public Object result;


    public final TariffRepository regionRepository;

    public RegionConfigContinuation(TariffRepository tariffRepository, Continuation continuation) {

        super(continuation);

        regionRepository = tariffRepository;

    }


    @Override
    public final Object invokeSuspend(Object obj) {

        result = obj;

        label |= Integer.MIN_VALUE;

        Object regionConfig_gIAlu_s = regionRepository.getRegionConfig_gIAlu_s(null, this);

        // The suspend marker is returned as it is, so it is not wrapped and the caller keeps
        // suspending.
        if (regionConfig_gIAlu_s == CoroutineSingletons.COROUTINE_SUSPENDED) {

            return regionConfig_gIAlu_s;

        }

        // Any other return value is boxed into a Result before it is handed back.
        return new Result(regionConfig_gIAlu_s);

    }

}
