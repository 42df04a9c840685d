/*
 * Suspension state for the static TicketsViewModel.onStopSelected: resuming stores the result,
 * flags label with its top bit and calls onStopSelected again with the same view model, null and
 * this object.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class ProcessTicketsContinuation extends ab.c_2 {
    Object savedFirst;
    Object savedSecond;
    int label;
    final TicketsViewModel viewModel;
    Object result;

    public ProcessTicketsContinuation(TicketsViewModel ticketsViewModel, za.d_2 completion) {
        super(completion);
        this.viewModel = ticketsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return TicketsViewModel.onStopSelected(viewModel, null, this);
    }
}
