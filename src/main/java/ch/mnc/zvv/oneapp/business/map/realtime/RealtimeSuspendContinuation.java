/*
 * Suspension state for RealtimeVehicleLayer.updateMarkers. It keeps saved values, a resume label
 * and the last result so the suspended call can continue where it stopped.
 */
package ch.mnc.zvv.oneapp.business.map.realtime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RealtimeSuspendContinuation extends ContinuationImpl {
    Object value0;
    Object value1;
    Object value2;
    Object value3;
    Object value4;
    boolean flag0;
    int label;
    Object result;
    final RealtimeVehicleLayer owner;

    public RealtimeSuspendContinuation(RealtimeVehicleLayer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit on label before re-entering, so the resumed updateMarkers call can
        // tell it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Resumes with the flag argument fixed at false.
        return this.owner.updateMarkers(false, this);
    }
}
