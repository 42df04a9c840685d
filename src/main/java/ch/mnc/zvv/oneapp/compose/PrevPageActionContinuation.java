package ch.mnc.zvv.oneapp.compose;

public final class PrevPageActionContinuation extends ab.c_2 {

    /** Store locals as fields in the continuation object */
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PrevPageAction this$0;

    public PrevPageActionContinuation(final PrevPageAction action, final ab.c_2 continuation) {
        super(continuation);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(final Object r) {
        result = r;
        // Sign bit marks a resume. The null arguments are not inputs, because onAction restores state
        // from L$0 and L$1.
        label |= 0x80000000;
        return this$0.onAction(null, null, null, this);
    }
}
