/*
 * Suspend lambda, started in a CoroutineScope, that sets up journey watching for one tracker. It
 * builds a JourneyWatchFlow from the owner, tracker id and detail level, wraps it in
 * kotlinx.coroutines.flow.v1_2, joins that with a WatchJourneyCollector for the listener in
 * kotlinx.coroutines.flow.d0, and returns what kotlinx.coroutines.flow.q_2.r gives for that flow
 * and the scope.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public final class WatchJourneyCollector2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object scope;
    public final HistoricalDataProviderImpl owner;
    public final TrackerId trackerId;
    public final HistoricalDataProvider.JourneyDetailLevel detailLevel;
    public final HistoricalDataProvider.WatchJourneyV3Listener listener;

    public WatchJourneyCollector2(HistoricalDataProviderImpl owner, TrackerId trackerId, HistoricalDataProvider.JourneyDetailLevel detailLevel, HistoricalDataProvider.WatchJourneyV3Listener listener, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.trackerId = trackerId;
        this.detailLevel = detailLevel;
        this.listener = listener;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        WatchJourneyCollector2 c = new WatchJourneyCollector2(owner, trackerId, detailLevel, listener, completion);
        // invokeSuspend takes its scope from this field, so only instances made through create, as
        // invoke does, carry the scope the flow is tied to.
        c.scope = scope;
        return c;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a CoroutineScope; anything else throws ClassCastException
        // before the lambda runs.
        return ((WatchJourneyCollector2) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        HistoricalDataProviderImpl owner = this.owner;
        TrackerId trackerId = this.trackerId;
        HistoricalDataProvider.JourneyDetailLevel detailLevel = this.detailLevel;
        // The listener goes only to WatchJourneyCollector; the watch flow itself gets the owner,
        // tracker id and detail level.
        JourneyWatchFlow journeyWatchFlow = new JourneyWatchFlow(owner, trackerId, detailLevel, null);
        kotlinx.coroutines.flow.v1_2 journeyFlow = new kotlinx.coroutines.flow.v1_2(journeyWatchFlow);
        WatchJourneyCollector collector = new WatchJourneyCollector(listener, null);
        kotlinx.coroutines.flow.d0 flow = new kotlinx.coroutines.flow.d0(journeyFlow, collector, 2);
        return kotlinx.coroutines.flow.q_2.r(flow, coroutineScope);
    }
}
