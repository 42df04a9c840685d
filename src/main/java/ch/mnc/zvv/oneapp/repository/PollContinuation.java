/*
 * Holds the paused state of RecentLeistungenLoader.filterRelevantLeistungen. One long value and
 * one object slot are kept across a pause, with the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
    long savedLong0;
    Object local0;
    int label;
    Object result;
    final RecentLeistungenLoader outer;

    public PollContinuation(RecentLeistungenLoader recentLeistungenLoader, ContinuationImpl continuation) {
        super(continuation);
        this.outer = recentLeistungenLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Flags the label's top bit and re-enters filterRelevantLeistungen with this object,
        // passing its return value straight back.
        return this.outer.filterRelevantLeistungen(0L, this);
    }
}
