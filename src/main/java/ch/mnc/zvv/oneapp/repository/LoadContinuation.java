/*
 * Holds the paused state of TicketRepository.hasValidTicket. It keeps one object slot, and its
 * constructor takes any Continuation as the completion.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final TicketRepository outer;

    public LoadContinuation(TicketRepository ticketRepository, Continuation continuation) {
        super(continuation);
        this.outer = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes here, so a label of 1 becomes 0x80000001 with the resume point
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.outer.hasValidTicket(this);
    }
}
