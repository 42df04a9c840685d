/*
 * Suspend lambda that reports a location-outdated warning: it logs a debug line, then hands the
 * owner's warnings listener a collection holding only the LocationOutdated warning.
 */
package com.zalririx.sdk.internal;

import app.collections.CollectionBuilders;
import app.continuations.Continuation;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.lang.Unit;
import metadata.ResultKt;
import com.zalririx.sdk.api.services.tracking.JourneyTracking;

public final class LocationOutdatedHandler extends SuspendLambda implements Function2 {
    public final ScheduledWarningManager owner;

    public LocationOutdatedHandler(ScheduledWarningManager scheduledWarningManager, Continuation completion) {
        super(2, completion);
        this.owner = scheduledWarningManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; each new instance keeps only the owner.
        return new LocationOutdatedHandler(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Runs a fresh instance straight away with Unit, as the body has no suspension point.
        return new LocationOutdatedHandler(this.owner, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ScheduledWarningManager owner = this.owner;
        Logger2.debug("k9", "onLocationOutdated()");
        // warningsListener is read when the body runs, not when the lambda is made.
        owner.warningsListener.onWarnings(CollectionBuilders.of(JourneyTracking.Warning.LocationOutdated.INSTANCE));
        return Unit.INSTANCE;
    }
}
