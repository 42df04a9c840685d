package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class MergeContinuation extends c_2 {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final TripRepository outer;

    public MergeContinuation(TripRepository tripRepository, c_2 continuation) {
        super(continuation);
        this.outer = tripRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes label negative without disturbing its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.findFirstTrip(null, null, null, this);
    }
}
