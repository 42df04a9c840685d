package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class FlushContinuation extends c_2 {
    /**
     * Package-private so UsedPlaceRepository, in the same package, can keep three objects here
     * directly.
     */
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final UsedPlaceRepository outer;

    public FlushContinuation(UsedPlaceRepository usedPlaceRepository, c_2 continuation) {
        super(continuation);
        this.outer = usedPlaceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.recordStop(null, false, this);
    }
}
