package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class PersistContinuation extends c_2 {
    int label;
    Object result;
    final TripRepository outer;

    public PersistContinuation(TripRepository tripRepository, c_2 continuation) {
        super(continuation);
        this.outer = tripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE is idempotent: after the first call, repeated calls leave
        // label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getCommuterTrips(null, null, false, this);
    }
}
