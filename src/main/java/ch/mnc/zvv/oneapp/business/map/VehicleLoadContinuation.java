/*
 * Keeps the suspended state of PublibikeMapItems.loadMarkers between resumptions: one saved local
 * in L$0, the resumed value and the step label.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class VehicleLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    Object result;
    Object L$0;
    int label;
    final PublibikeMapItems this$0;

    public VehicleLoadContinuation(final PublibikeMapItems publibikeMapItems, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this$0 = publibikeMapItems;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        // Calls loadMarkers again and passes itself, so the method reads label and result and
        // resumes at the stored step.
        return this.this$0.loadMarkers(null, this);
    }
}
