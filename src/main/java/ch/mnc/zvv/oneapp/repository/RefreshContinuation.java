package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class RefreshContinuation extends c_2 {
    int label;
    Object result;
    final TravellerRepository outer;

    public RefreshContinuation(TravellerRepository travellerRepository, c_2 continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Result is stored first so it is already set when refreshTravellersIfStale receives this
        // object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshTravellersIfStale(this);
    }
}
