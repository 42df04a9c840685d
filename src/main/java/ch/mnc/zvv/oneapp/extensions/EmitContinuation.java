/*
 * Holds the suspended state of DelayedFlowCollector.emit between resumptions and re-enters emit
 * when resumed.
 */
package ch.mnc.zvv.oneapp.extensions;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final DelayedFlowCollector this$0;
    Object L$0;
    int label;
    Object result;

    public EmitContinuation(DelayedFlowCollector delayedFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = delayedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before emit is re-entered with a null value and this
        // continuation; result carries the value the suspension resumed with.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
