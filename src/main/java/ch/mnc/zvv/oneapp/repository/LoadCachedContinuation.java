package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class LoadCachedContinuation extends c_2 {
    Object local0;
    int label;
    Object result;
    final TravellerRepository outer;

    public LoadCachedContinuation(TravellerRepository travellerRepository, c_2 continuation) {
        super(continuation);
        this.outer = travellerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Static call: the repository is passed explicitly, and this object goes last, after the
        // null argument.
        return TravellerRepository.copyZalririxIds(this.outer, null, this);
    }
}
