/*
 * Keeps the suspended state of TicketOptionsViewModel.getTermsUrl, which holds only a label and
 * the resume result.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOptionsViewModel#getTermsUrl}. */
public final class OfferContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final TicketOptionsViewModel viewModel;

    public OfferContinuation(TicketOptionsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking label with its sign bit tells getTermsUrl that this is its own resumed state,
        // not a fresh caller's continuation.
        label |= 0x80000000;
        return viewModel.getTermsUrl(this);
    }
}
