package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class NotifyContinuation extends c_2 {
    int label;
    Object result;
    final TravellerRepository outer;

    public NotifyContinuation(TravellerRepository travellerRepository, c_2 continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Assigned before getUserMode runs, since that call is passed this same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getUserMode(this);
    }
}
