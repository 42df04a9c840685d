package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class MigrateContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final TravellerRepository outer;

    public MigrateContinuation(TravellerRepository travellerRepository, c_2 continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set while the lower bits remain; getTravellersMerged then receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTravellersMerged(this);
    }
}
