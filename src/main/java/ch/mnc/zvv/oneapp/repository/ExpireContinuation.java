package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class ExpireContinuation extends c_2 {
    Object local0;
    int label;
    Object result;
    final SavedTripRepository outer;

    public ExpireContinuation(SavedTripRepository savedTripRepository, c_2 continuation) {
        super(continuation);
        this.outer = savedTripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Assigned before getTripStatus is called with this object; swapping these lines would
        // hand over a stale result.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTripStatus(null, this);
    }
}
