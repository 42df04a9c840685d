/*
 * Kotlin continuation for TimetableStopIconCollector.emitStopIcon with three saved slots; each
 * resume stores the result, sets the sign bit of label as the Kotlin resume marker and re-enters
 * emitStopIcon with null and itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    final TimetableStopIconCollector collector;
    Object result;

    public UpdateContinuation(TimetableStopIconCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return collector.emitStopIcon(null, this);
    }
}
