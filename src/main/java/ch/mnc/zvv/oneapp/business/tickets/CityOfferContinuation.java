/*
 * Keeps the suspended state of TicketOptionsViewModel.storeTicketsResponse: three saved values, a
 * boolean-free label and the resume result, tied to the owning view model.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOptionsViewModel#storeTicketsResponse}. */
public final class CityOfferContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final TicketOptionsViewModel viewModel;

    public CityOfferContinuation(TicketOptionsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as a resumed state, so the re-entered call reuses
        // it instead of wrapping a new continuation.
        label |= 0x80000000;
        return viewModel.storeTicketsResponse(null, null, false, this);
    }
}
