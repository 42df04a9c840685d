/*
 * Holds the paused state of TicketRepository.getTicketByUuid. It has two saved object slots, a
 * resume label and the latest result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final TicketRepository outer;

    public StoreContinuation(TicketRepository ticketRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE changes only the sign bit; a label of 1 becomes 0x80000001
        // before getTicketByUuid is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTicketByUuid(null, this);
    }
}
