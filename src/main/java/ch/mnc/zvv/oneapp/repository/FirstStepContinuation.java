package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class FirstStepContinuation extends c_2 {
    int label;
    Object result;
    final KurzstreckeRepository outer;

    public FirstStepContinuation(KurzstreckeRepository kurzstreckeRepository, c_2 continuation) {
        super(continuation);
        this.outer = kurzstreckeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so label turns negative while its lower bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadDidokTos(0, this);
    }
}
