/*
 * Single-argument callback that saves the offer selection and then runs the stored
 * TicketsStateUpdater, ignoring its argument.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public final class ErrorLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final NovaCityOfferViewModel viewModel;
    public final TicketsStateUpdater validationState;

    public ErrorLambda(NovaCityOfferViewModel novaCityOfferViewModel, TicketsStateUpdater cicoValidationState, int i) {
        this.kind = i;
        this.viewModel = novaCityOfferViewModel;
        this.validationState = cicoValidationState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The two branches are identical, and saveSelection always runs before
        // validationState.invoke().
        switch (this.kind) {
            case 0:
                this.viewModel.saveSelection();
                this.validationState.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.saveSelection();
                this.validationState.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
