/*
 * Keeps the suspended state of TicketOrderViewModel.fetchNovaOffers: one saved value, the label
 * and the value it is resumed with.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOrderViewModel#fetchNovaOffers}. */
public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object arg0;
    int label;
    Object result;
    final TicketOrderViewModel viewModel;

    public ReloadContinuation(TicketOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit set on label marks a resume, so fetchNovaOffers reuses this object instead
        // of creating new state.
        label |= 0x80000000;
        return viewModel.fetchNovaOffers(null, this);
    }
}
