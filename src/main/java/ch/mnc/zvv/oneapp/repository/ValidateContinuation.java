package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class ValidateContinuation extends c_2 {
    Object local0;
    Object local1;
    Object local2;
    /**
     * Package-private like the object slots, so LeistungRepository can read and write a boolean
     * here directly.
     */
    boolean savedBoolean0;
    int label;
    Object result;
    final LeistungRepository outer;

    public ValidateContinuation(LeistungRepository leistungRepository, c_2 continuation) {
        super(continuation);
        this.outer = leistungRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getLeistungen(null, false, false, this);
    }
}
