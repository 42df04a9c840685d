/*
 * Suspend lambda, run with a flow collector, that registers the journey's connectivity, lifecycle
 * and power listeners with their monitors, then passes the tracking controller's scope and a new
 * TrackingControllerLaunchAction to kotlinx.coroutines.a0_2.x. All monitors and listeners come
 * from the shared JourneyTrackingImpl, and StopMonitorsAction removes the same three listeners
 * from the same monitors, so both must keep reading the same journey fields.
 */
package com.zalririx.sdk.internal;

public final class StartMonitorsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final JourneyTrackingImpl journey;

    public StartMonitorsAction(JourneyTrackingImpl journey, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.journey = journey;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation completion) {
        return new StartMonitorsAction(journey, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        kotlinx.coroutines.flow.FlowCollector collector = (kotlinx.coroutines.flow.FlowCollector) o;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) o1;
        return new StartMonitorsAction(journey, completion).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        JourneyTrackingImpl journey = this.journey;
        Logger2.debug("JourneyTrackingImpl", "startMonitors");
        ConnectivityMonitor connectivityMonitor = journey.connectivityMonitor;
        ConnectivityEventListener connectivityListener = journey.connectivityListener;
        // Each monitor is cast to its concrete implementation, so a different ConnectivityMonitor,
        // MarkedStateHandler or PowerSource throws ClassCastException here; the getClass calls
        // turn a null monitor into a NullPointerException before registration.
        ConnectivityMonitorImpl m = (ConnectivityMonitorImpl) connectivityMonitor;
        m.getClass();
        m.register4(connectivityListener);
        MarkedStateHandler lifeCycleMonitor = journey.lifeCycleMonitor;
        LifecycleListener lifeCycleListener = journey.lifeCycleListener;
        LifecycleEventDispatcher l = (LifecycleEventDispatcher) lifeCycleMonitor;
        l.getClass();
        l.register3(lifeCycleListener);
        PowerSource powerMonitor = journey.powerMonitor;
        SaveModePowerListener warningListener = journey.warningListener;
        PowerMonitorImpl pm = (PowerMonitorImpl) powerMonitor;
        pm.getClass();
        pm.register2(warningListener);
        JourneyStateManager manager = journey.trackingController;
        kotlinx.coroutines.CoroutineScope cs = manager.scope;
        ((DefaultDispatcherProvider) manager.dispatcherProvider).getClass();
        kotlinx.coroutines.l0_2 dispatchers = kotlinx.coroutines.l0_2.a;
        kotlinx.coroutines.a0_2.x(cs, de.n_2.a, null, new TrackingControllerLaunchAction(manager, null), 2);
        return kotlin.Unit.INSTANCE;
    }
}
