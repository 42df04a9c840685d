/*
 * Holds the paused state of TicketRepository.getAllTickets: three saved object slots, a resume
 * label, the latest result and the repository to call back into.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyChangesContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final TicketRepository outer;

    public ApplyChangesContinuation(TicketRepository ticketRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so a label of 2 becomes 0x80000002 and
        // the low bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getAllTickets(this);
    }
}
