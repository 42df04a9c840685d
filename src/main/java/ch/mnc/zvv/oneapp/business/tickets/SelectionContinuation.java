/*
 * Keeps the suspended state of TicketOrderViewModel.searchTrips: two saved values, the label and
 * the resume result, bound to the view model.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOrderViewModel#searchTrips}. */
public final class SelectionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final TicketOrderViewModel viewModel;

    public SelectionContinuation(TicketOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags this as a resumed state, so searchTrips continues from it
        // rather than starting over.
        label |= 0x80000000;
        return viewModel.searchTrips(null, false, null, this);
    }
}
