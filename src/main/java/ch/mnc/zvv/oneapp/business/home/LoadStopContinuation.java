/*
 * Coroutine continuation for HomeTicketViewModel.awaitHasValidTicket. It keeps one saved local
 * (L$0), the resume label and the result, and on resume it calls that method again with itself.
 */
package ch.mnc.zvv.oneapp.business.home;

public final class LoadStopContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final HomeTicketViewModel this$0;

    public LoadStopContinuation(HomeTicketViewModel homeTicketViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = homeTicketViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the next call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this$0.awaitHasValidTicket(this);
    }
}
