/*
 * Suspension state for the static TicketButtonHandler.isLoggedIn: on resume it saves the result,
 * sets the top bit of label and calls isLoggedIn again with the handler and itself.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

public final class TicketsStateContinuation extends ab.c_2 {
    int label;
    final TicketButtonHandler handler;
    Object result;

    public TicketsStateContinuation(TicketButtonHandler handler, ab.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return TicketButtonHandler.isLoggedIn(handler, this);
    }
}
