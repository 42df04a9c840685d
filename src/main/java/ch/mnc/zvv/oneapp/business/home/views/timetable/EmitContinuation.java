/*
 * Kotlin continuation for LocationPresenceCollector.emit, keeping one saved slot and the label
 * between suspensions; invokeSuspend stores the result and re-enters emit with a null value and
 * itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedFirst;
    int label;
    final LocationPresenceCollector collector;
    Object result;

    public EmitContinuation(LocationPresenceCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
