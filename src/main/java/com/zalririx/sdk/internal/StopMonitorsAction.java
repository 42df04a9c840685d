/*
 * Three-argument suspend lambda, taking a flow collector, a Throwable and a continuation, that
 * removes the journey's connectivity, lifecycle and power listeners added by StartMonitorsAction.
 * It runs the same removal whether the Throwable is null or an error, and returns Unit without
 * suspending.
 */
package com.zalririx.sdk.internal;

public final class StopMonitorsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3 {
    public final JourneyTrackingImpl journey;

    public StopMonitorsAction(JourneyTrackingImpl journey, kotlin.coroutines.Continuation completion) {
        super(3, completion);
        this.journey = journey;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) o;
        Throwable e = (Throwable) o1;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o2;
        // With no create override, invoke builds the fresh instance directly; the collector and
        // Throwable are cast but do not affect what runs.
        return new StopMonitorsAction(journey, completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        JourneyTrackingImpl journey = this.journey;
        Logger2.debug("JourneyTrackingImpl", "stopMonitors");
        ConnectivityMonitor connectivityMonitor = journey.connectivityMonitor;
        ConnectivityEventListener connectivityListener = journey.connectivityListener;
        // The casts and getClass null checks match StartMonitorsAction, so each listener is
        // removed through the same implementation type it was registered with.
        ConnectivityMonitorImpl m = (ConnectivityMonitorImpl) connectivityMonitor;
        m.getClass();
        m.unregister4(connectivityListener);
        MarkedStateHandler lifeCycleMonitor = journey.lifeCycleMonitor;
        LifecycleListener lifeCycleListener = journey.lifeCycleListener;
        LifecycleEventDispatcher l = (LifecycleEventDispatcher) lifeCycleMonitor;
        l.getClass();
        l.unregister3(lifeCycleListener);
        PowerSource powerMonitor = journey.powerMonitor;
        SaveModePowerListener warningListener = journey.warningListener;
        PowerMonitorImpl pm = (PowerMonitorImpl) powerMonitor;
        pm.getClass();
        pm.unregister2(warningListener);
        return kotlin.Unit.INSTANCE;
    }
}
