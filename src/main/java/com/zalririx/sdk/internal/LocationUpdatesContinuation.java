/*
 * Keeps the suspended state of FusedLocationTracker.checkSettingsAndStart, with fields for a
 * LocationRequest, a callback and a flag next to the step label and the resume value.
 */
package com.zalririx.sdk.internal;

import com.google.android.gms.location.LocationRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationUpdatesContinuation extends ContinuationImpl {

    public LocationRequest request;
    public ib.k_2 callback;
    public boolean flag;
    public final FusedLocationTracker owner;
    public int label;
    public Object result;


    public LocationUpdatesContinuation(FusedLocationTracker fusedLocationTracker, ContinuationImpl continuation) {
        super(continuation);
        owner = fusedLocationTracker;
    }

    @Override

    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Re-enters with null and false arguments; only this continuation carries data.
        return owner.checkSettingsAndStart(null, null, false, this);
    }
}
