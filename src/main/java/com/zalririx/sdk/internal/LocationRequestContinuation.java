/*
 * Keeps the suspended state of FusedLocationTracker.startLocationUpdates and re-enters that method
 * with itself when the awaited step completes.
 */
package com.zalririx.sdk.internal;

import com.google.android.gms.location.LocationRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationRequestContinuation extends ContinuationImpl {
    public final FusedLocationTracker owner;

    public int label;
    public Object result;

    public LocationRequestContinuation(FusedLocationTracker fusedLocationTracker, ContinuationImpl continuation) {
        super(continuation);
        owner = fusedLocationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Every argument except this continuation is null or false on re-entry; the casts on null
        // pick the overload that takes a LocationRequest.
        return owner.startLocationUpdates((LocationRequest) null, (ib.k_2) null, false, (ContinuationImpl) this);
    }
}
