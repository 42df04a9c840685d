/*
 * Keeps the suspended state of TicketOptionsActivity.handleTicketsResponse: two saved values, the
 * label and the resume result, tied to the activity.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TicketOptionsActivity#handleTicketsResponse}. */
public final class TicketOptionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final TicketOptionsActivity activity;

    public TicketOptionsContinuation(TicketOptionsActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags a resume, so handleTicketsResponse continues from this state
        // instead of starting anew.
        label |= 0x80000000;
        return activity.handleTicketsResponse(null, null, this);
    }
}
