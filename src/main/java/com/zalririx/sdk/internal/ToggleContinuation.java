/*
 * Keeps the suspended state of FusedLocationTracker.stopLocationUpdates and re-enters that method
 * with itself on resume.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public final FusedLocationTracker owner;

    public int label;
    public Object result;

    public ToggleContinuation(FusedLocationTracker fusedLocationTracker, ContinuationImpl continuation) {
        super(continuation);
        owner = fusedLocationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Re-enters with false for the flag; only this continuation carries state.
        return owner.stopLocationUpdates(false, this);
    }
}
