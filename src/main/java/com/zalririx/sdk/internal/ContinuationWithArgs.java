/*
 * Keeps the resume value of a suspended GpsLocationProvider.requestLocationUpdates call.
 * invokeSuspend stores it and re-enters that method with this object.
 */
package com.zalririx.sdk.internal;

public final class ContinuationWithArgs extends ab.c_2 {
    public Object result;
    public final GpsLocationProvider this$0;
    public int label;

    public ContinuationWithArgs(GpsLocationProvider gpsLocationProvider, ab.c_2 continuation) {
        super(continuation);
        this.this$0 = gpsLocationProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null here; only this continuation object is passed through.
        return this.this$0.requestLocationUpdates(null, null, this);
    }
}
