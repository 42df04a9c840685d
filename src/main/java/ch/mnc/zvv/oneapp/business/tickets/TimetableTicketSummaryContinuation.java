/*
 * Keeps the suspended state of TimetableTicketSummaryActivity.handleTicketsResponse: two saved
 * values, the label and the value it is resumed with, bound to the activity.
 */
package ch.mnc.zvv.oneapp.business.tickets;

/** Suspension state for {@link TimetableTicketSummaryActivity#handleTicketsResponse}. */
public final class TimetableTicketSummaryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final TimetableTicketSummaryActivity activity;

    public TimetableTicketSummaryContinuation(TimetableTicketSummaryActivity activity, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed state, so handleTicketsResponse reuses
        // it rather than wrapping a new continuation.
        label |= 0x80000000;
        return activity.handleTicketsResponse(null, null, this);
    }
}
