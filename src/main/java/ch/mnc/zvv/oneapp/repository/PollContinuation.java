package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class PollContinuation extends c_2 {
    long savedLong0;
    Object local0;
    int label;
    Object result;
    final RecentLeistungenLoader outer;

    public PollContinuation(RecentLeistungenLoader recentLeistungenLoader, c_2 continuation) {
        super(continuation);
        this.outer = recentLeistungenLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label becomes negative and its low 31 bits are kept, so ORing again changes nothing.
        this.label |= Integer.MIN_VALUE;
        return this.outer.filterRelevantLeistungen(0L, this);
    }
}
