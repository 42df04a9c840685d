/*
 * Suspend lambda that passes one TrackerDataX to the trackers manager's current data listener, or
 * does nothing when that listener is null.
 */
package com.zalririx.sdk.internal;

import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.lang.Unit;
import metadata.ResultKt;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public final class TrackerDataNotifier extends SuspendLambda implements Function2 {
    public final TrackerDataX data;
    public final TrackersManager trackersManager;

    public TrackerDataNotifier(TrackersManager trackersManager, TrackerDataX trackerDataX, Continuation completion) {
        super(2, completion);
        this.trackersManager = trackersManager;
        this.data = trackerDataX;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create and invoke ignore their value and copy the manager and data, so each run delivers
        // the same data.
        return new TrackerDataNotifier(this.trackersManager, this.data, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new TrackerDataNotifier(this.trackersManager, this.data, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The listener is read when the body runs, so one set or cleared after the lambda was
        // built is what counts.
        SdkTrackerImpl tracker2 = this.trackersManager.trackerDataListener;
        if (tracker2 != null) {
            tracker2.onUpdate2(this.data);
        }
        return Unit.INSTANCE;
    }
}
