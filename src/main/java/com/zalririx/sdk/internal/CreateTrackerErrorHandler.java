/*
 * A two-argument suspend lambda that reacts to an error response for a tracker. If the error was
 * built from a throwable, the tracker state is set to RESUMED and nothing else runs. Otherwise the
 * manager's processor job is cancelled and replaced by a new one that collects flushResults
 * through a FlushResultHandler in the bridge scope. After that, the tracker data and HTTP status
 * decide the follow-up. The manager's processorJob field is read and overwritten here, so it is
 * shared state with TrackersManager.
 */
package com.zalririx.sdk.internal;

import base.Unit;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;
import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import continuations.Continuation;
import app.coroutines.SuspendLambda;
import functions.Function2;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.d0;
import kotlinx.coroutines.flow.r1_2;
import metadata.ResultKt;

public final class CreateTrackerErrorHandler extends SuspendLambda implements Function2 {
    public final ErrorResponseInternal error;
    public final TrackersManager trackersManager;
    public final TrackerData trackerData;

    public CreateTrackerErrorHandler(ErrorResponseInternal errorResponseInternal, TrackersManager trackersManager, TrackerData trackerData, Continuation continuation) {
        super(2, continuation);
        this.error = errorResponseInternal;
        this.trackersManager = trackersManager;
        this.trackerData = trackerData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateTrackerErrorHandler(this.error, this.trackersManager, this.trackerData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateTrackerErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For a throwable-based error only the state changes; the processor job is left running
        // and the status is not read.
        if (this.error.isMadeFromThrowable()) {
            this.trackersManager.updateTrackerState(this.trackerData, TrackerStartMode.RESUMED);
        } else {
            Job processorJob = this.trackersManager.processorJob;
            if (processorJob != null) {
                // The running collector is cancelled before a new one is launched; if no job
                // exists yet, this step is skipped.
                processorJob.cancel((CancellationException) null);
            }
            // Restart the processor that consumes the flush results
            TrackersManager manager = this.trackersManager;
            r1_2 flushResults = manager.flushResults;
            FlushResultHandler flushResultHandler = new FlushResultHandler(manager);
            // The new Job is stored back on the manager so that a later error can cancel it in
            // turn.
            manager.processorJob = FlowKt.launchIn(new d0(flushResults, flushResultHandler, 2), this.trackersManager.bridge.scope);
            // With no tracker data the state becomes CONTINUED with null data; with data, only
            // status 404 leads anywhere, and other statuses leave the state as it was.
            if (this.trackerData == null) {
                this.trackersManager.updateTrackerState(null, TrackerStartMode.CONTINUED);
            } else if (this.error.getStatus() == 404) {
                TrackersManager trackers = this.trackersManager;
                // For 404, the processor restarts for this tracker in CONTINUED mode first, and
                // only then is a checkout requested with reason BACKEND_AUTO_CLOSE.
                trackers.startTrackerProcessor(this.trackerData, TrackerStartMode.CONTINUED);
                trackers.requestCheckout(CheckoutReason.BACKEND_AUTO_CLOSE);
            }
        }
        return Unit.INSTANCE;
    }
}
