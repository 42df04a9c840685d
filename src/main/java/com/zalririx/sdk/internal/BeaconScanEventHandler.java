/*
 * Forwards each BeaconScanEvent from a flow to the owning TrackingSession's beaconScanListener.
 * create puts the event into value on a new instance, invoke runs that instance, and invokeSuspend
 * reads the listener at the moment of the call and passes the event to it, never suspending.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.BeaconScanEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BeaconScanEventHandler extends SuspendLambda implements Function2<BeaconScanEvent, Continuation<? super Unit>, Object> {
    public Object value;
    public final TrackingSession owner;

    public BeaconScanEventHandler(TrackingSession trackingSession, Continuation continuation) {
        super(2, continuation);
        this.owner = trackingSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BeaconScanEventHandler beaconScanEventHandler = new BeaconScanEventHandler(this.owner, continuation);
        // invokeSuspend only receives Unit, so the event reaches it through this field.
        beaconScanEventHandler.value = obj;
        return beaconScanEventHandler;
    }

    @Override
    public final Object invoke(BeaconScanEvent beaconScanEvent, Continuation<? super Unit> continuation) {
        return ((BeaconScanEventHandler) create(beaconScanEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BeaconScanEvent beaconScanEvent = (BeaconScanEvent) this.value;
        ValueListener beaconScanListener = this.owner.beaconScanListener;
        // The listener is read fresh for each event. When none is set, the event is dropped and
        // the block still completes normally.
        if (beaconScanListener != null) {
            beaconScanListener.accept(beaconScanEvent);
        }
        return Unit.INSTANCE;
    }
}
