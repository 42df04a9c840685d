/*
 * Continuation used while FusedLocationTracker.setAccuracyLevel is suspended. On resume it records
 * the incoming value, flags label and calls setAccuracyLevel again with itself as the
 * continuation. The flag, listener and locationRequest fields are not touched in this class.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.google.android.gms.location.LocationRequest;
import continuations.Continuation;
import coroutines.ContinuationImpl;
import functions.Function1;

public final class CreditCardMethod extends ContinuationImpl {
    public boolean flag;
    public Function1 listener;
    public LocationRequest locationRequest;
    public int label;
    public Object result;
    public final FusedLocationTracker tracker;

    public CreditCardMethod(FusedLocationTracker fusedLocationTracker, ContinuationImpl continuation) {
        super(continuation);
        this.tracker = fusedLocationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits, e.g. label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.tracker.setAccuracyLevel((PositioningAccuracyLevel) null, (Function1) null, false, (Continuation) this);
    }
}
