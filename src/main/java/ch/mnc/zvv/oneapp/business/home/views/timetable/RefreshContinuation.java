/*
 * Kotlin continuation for TimetableMessageCollector.emitAlertMessage with two saved slots; each
 * resume stores the result, sets the sign bit of label as the Kotlin resume marker and re-enters
 * emitAlertMessage with null and itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    int label;
    final TimetableMessageCollector collector;
    Object result;

    public RefreshContinuation(TimetableMessageCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emitAlertMessage(null, this);
    }
}
