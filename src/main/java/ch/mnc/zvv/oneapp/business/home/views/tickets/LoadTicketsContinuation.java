/*
 * Kotlin continuation for TicketsViewModel.emitTicketOptions; on resumption it stores the incoming
 * result and re-enters emitTicketOptions with a null argument and itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class LoadTicketsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    int label;
    final TicketsViewModel viewModel;
    Object result;

    public LoadTicketsContinuation(TicketsViewModel ticketsViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = ticketsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin convention that tells the re-entered method this
        // continuation is being resumed rather than newly created.
        label |= Integer.MIN_VALUE;
        return viewModel.emitTicketOptions(null, this);
    }
}
