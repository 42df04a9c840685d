/*
 * Keeps the suspended state of MobilityStationsLayer.loadMarkers between resumptions: one saved
 * local in L$0, the resumed value and the step label.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class StopLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    Object result;
    Object L$0;
    int label;
    final MobilityStationsLayer this$0;

    public StopLoadContinuation(final MobilityStationsLayer mobilityStationsLayer, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this$0 = mobilityStationsLayer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        // Calls loadMarkers again with itself, so that method reads label and result and carries
        // on from the stored step.
        return this.this$0.loadMarkers(null, this);
    }
}
