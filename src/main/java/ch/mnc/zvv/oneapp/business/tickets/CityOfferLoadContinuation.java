/*
 * Keeps the suspended state of TicketOptionsViewModel.refreshOffers: three saved values, a saved
 * boolean, the label and the value the call is resumed with.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOptionsViewModel#refreshOffers}. */
public final class CityOfferLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    boolean flag;
    int label;
    Object result;
    final TicketOptionsViewModel viewModel;

    public CityOfferLoadContinuation(TicketOptionsViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags a resume, so refreshOffers picks up this saved state rather
        // than treating the call as new.
        label |= 0x80000000;
        return viewModel.refreshOffers(null, false, this);
    }
}
