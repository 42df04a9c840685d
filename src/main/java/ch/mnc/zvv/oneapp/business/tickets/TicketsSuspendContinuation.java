/*
 * Coroutine continuation that holds the state of a suspended fetchOffers call on
 * TimetableTicketOptionsViewModel and re-enters that call on resume.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class TicketsSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final TimetableTicketOptionsViewModel viewModel;

    public TicketsSuspendContinuation(TimetableTicketOptionsViewModel travellerSelectionViewModel3, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = travellerSelectionViewModel3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume, and fetchOffers is then re-entered
        // with null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchOffers(null, this);
    }
}
