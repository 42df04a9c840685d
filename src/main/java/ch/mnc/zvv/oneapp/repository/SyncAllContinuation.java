/*
 * Holds the paused state of WebTicketRepository.getTickets. It keeps one object slot with the
 * resume label and the last result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final WebTicketRepository outer;

    public SyncAllContinuation(WebTicketRepository ticketRepository3, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the label's low bits, so 3 becomes 0x80000003, and then calls getTickets again
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTickets(this);
    }
}
