/*
 * Holds the paused state of LegProgressCollector.emit across a suspension: label records the
 * resume point, saved0 carries one value across it, and result receives what the suspension
 * produced.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object saved0;
    int label;
    Object result;
    final LegProgressCollector collector;

    public FlowEmitContinuation(LegProgressCollector collector, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this object so that it continues from label.
        return this.collector.emit(null, this);
    }
}
