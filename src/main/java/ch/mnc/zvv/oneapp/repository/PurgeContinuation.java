/*
 * Holds the paused state of LocalTicketRepository.getTicketsExcludingSeats. It saves no locals,
 * only the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurgeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LocalTicketRepository outer;

    public PurgeContinuation(LocalTicketRepository ticketRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getTicketsExcludingSeats with this object as its continuation and returns
        // whatever that call returns.
        return this.outer.getTicketsExcludingSeats(0L, this);
    }
}
