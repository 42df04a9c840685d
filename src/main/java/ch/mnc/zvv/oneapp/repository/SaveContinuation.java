/*
 * Holds the paused state of LocalTicketRepository.addTickets. It keeps no locals, just the resume
 * label and the last result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LocalTicketRepository outer;

    public SaveContinuation(LocalTicketRepository ticketRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters addTickets with this object and returns whatever value that call produces.
        return this.outer.addTickets(null, this);
    }
}
