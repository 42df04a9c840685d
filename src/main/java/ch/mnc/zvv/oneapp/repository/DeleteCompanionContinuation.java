package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class DeleteCompanionContinuation extends c_2 {
    Object local0;
    int label;
    Object result;
    final TravellerRepository outer;

    public DeleteCompanionContinuation(TravellerRepository travellerRepository, c_2 continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so getAllTravellers already sees it when handed this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getAllTravellers(this);
    }
}
