/*
 * Keeps the suspended state of TicketOrderViewModel.getTermsUrl, which holds only the label and
 * the resume result.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOrderViewModel#getTermsUrl}. */
public final class StartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final TicketOrderViewModel viewModel;

    public StartContinuation(TicketOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label lets getTermsUrl recognise this object as its own resumed state.
        label |= 0x80000000;
        return viewModel.getTermsUrl(this);
    }
}
