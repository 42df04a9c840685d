package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class QueryContinuation extends c_2 {
    int label;
    Object result;
    final LokalnetzRepository outer;

    public QueryContinuation(LokalnetzRepository lokalnetzRepository, c_2 continuation) {
        super(continuation);
        this.outer = lokalnetzRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set without clearing the lower bits before getDidoks2 receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getDidoks2(null, this);
    }
}
