package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class HydrateContinuation extends c_2 {
    int label;
    Object result;
    final MulticardRepository outer;

    public HydrateContinuation(MulticardRepository multicardRepository, c_2 continuation) {
        super(continuation);
        this.outer = multicardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label becomes negative; its lower 31 bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getVisibleMulticards(this);
    }
}
