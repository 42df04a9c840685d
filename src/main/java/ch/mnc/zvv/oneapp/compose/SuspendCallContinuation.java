package ch.mnc.zvv.oneapp.compose;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Store locals as fields in the continuation object */
public final class SuspendCallContinuation extends ab.c_2 {

    Object L$0;

    int label;

    Object result;

    final TicketWidget this$0;

    public SuspendCallContinuation(final TicketWidget widget, final ab.c_2 continuation) {
        super(continuation);
        this.this$0 = widget;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resume of run.
        label |= 0x80000000;
        // Hands back whatever run returns: its result, or the suspended marker when it suspends
        // again (CoroutineSingletons.COROUTINE_SUSPENDED).
        return this$0.run(this);
    }
}
