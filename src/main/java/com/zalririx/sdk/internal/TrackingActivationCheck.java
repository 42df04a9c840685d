/*
 * Three-argument suspend lambda combining two boolean flags: it logs both and yields true only
 * when tracking is off and activation is on.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.ResultKt;

public final class TrackingActivationCheck extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean isTracking;
    public boolean isActivated;

    public TrackingActivationCheck(Continuation completion) {
        super(3, completion);
    }

    @Override
    public final Object invoke(Object isTracking, Object isActivated, Object continuation) {
        // Unboxing a null Boolean here throws NullPointerException.
        boolean tracking = (Boolean) isTracking;
        boolean activated = (Boolean) isActivated;
        // Each call runs on a new instance, so concurrent calls never share the flag fields.
        TrackingActivationCheck check = new TrackingActivationCheck((Continuation) continuation);
        check.isTracking = tracking;
        check.isActivated = activated;
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean isTracking = this.isTracking;
        boolean isActivated = this.isActivated;
        Logger2.debug("TelemetryLifecycleBinder", "isTracking: " + isTracking + ", isActivated: " + isActivated);
        // For example, (false, true) gives true, while (true, true) and (false, false) give false;
        // the result is boxed to Boolean.
        return !isTracking && isActivated;
    }
}
