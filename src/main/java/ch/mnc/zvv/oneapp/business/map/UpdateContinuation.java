/*
 * Keeps the suspended state of MapViewModel2.findClosestStop between resumptions: a saved boolean
 * in Z$0, the resumed value and the step label.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    boolean Z$0;
    int label;
    Object result;
    final MapViewModel2 this$0;

    public UpdateContinuation(final MapViewModel2 mapViewModel2, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this$0 = mapViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        final MapViewModel2 mapViewModel = this.this$0;
        // Reading $stable has no effect on what is returned.
        final int stable = MapViewModel2.$stable;
        // Calls findClosestStop again and passes itself, so the method can read label and result
        // and continue from the saved step.
        return mapViewModel.findClosestStop(null, false, this);
    }
}
