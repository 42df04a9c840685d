package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class PrefetchContinuation extends c_2 {
    /**
     * Package-private so TravellerRepository can keep an int and two objects here directly.
     */
    int savedInt0;
    Object local0;
    Object local1;
    int label;
    Object result;
    final TravellerRepository outer;

    public PrefetchContinuation(TravellerRepository travellerRepository, c_2 continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TravellerRepository.hasUnpairedTravellers(this.outer, null, this);
    }
}
