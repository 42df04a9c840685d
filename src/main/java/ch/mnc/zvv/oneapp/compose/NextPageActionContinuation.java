package ch.mnc.zvv.oneapp.compose;

/** Store locals as fields in the continuation object */
public final class NextPageActionContinuation extends ab.c_2 {

    Object L$0;
    Object L$1;
    int label;
    Object result;
    final NextPageAction this$0;

    public NextPageActionContinuation(final NextPageAction action, final ab.c_2 continuation) {
        super(continuation);
        this.this$0 = action;
    }

    @Override
    public final Object invokeSuspend(final Object r) {
        result = r;
        // Setting the sign bit marks this as a resume. onAction receives only this continuation, and
        // the saved locals hold its state.
        label |= 0x80000000;
        return this$0.onAction(null, null, null, this);
    }
}
