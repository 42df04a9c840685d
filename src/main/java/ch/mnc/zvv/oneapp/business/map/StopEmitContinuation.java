/*
 * Keeps the suspended state of RealtimeVehicleMapper.emit between resumptions: one saved local,
 * the resumed value and the step label.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class StopEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    int label;
    Object result;
    Object L$0;
    final RealtimeVehicleMapper this$0;

    public StopEmitContinuation(final RealtimeVehicleMapper realtimeVehicleMapper, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this$0 = realtimeVehicleMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        // Calls emit again with itself, so emit reads label and result and continues from the
        // stored step.
        return this.this$0.emit(null, this);
    }
}
