/*
 * Holds the paused state of RecentLeistungenLoader.loadRecentLeistungen. One long value and two
 * object slots survive a pause, next to the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryDelayContinuation extends ContinuationImpl {
    long savedLong0;
    Object local0;
    Object local1;
    int label;
    Object result;
    final RecentLeistungenLoader outer;

    public RetryDelayContinuation(RecentLeistungenLoader recentLeistungenLoader, ContinuationImpl continuation) {
        super(continuation);
        this.outer = recentLeistungenLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so a resume label of 1 becomes 0x80000001 before
        // loadRecentLeistungen runs again.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadRecentLeistungen(0L, this);
    }
}
