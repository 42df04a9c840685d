/*
 * Holds the paused state of EmptyCheckFlowCollector.emit: one saved slot, a step label and the
 * last result. When it resumes, it sets label's sign bit and calls emit again with a null value
 * and itself.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

public final class RouteFlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState;
    int label;
    Object result;
    final EmptyCheckFlowCollector collector;

    public RouteFlowEmitContinuation(EmptyCheckFlowCollector emptyCheckFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = emptyCheckFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
