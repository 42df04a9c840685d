/*
 * Holds the paused state of LocalTicketRepository.hideTicketsByLeistungIds. Two object slots carry
 * values across a pause, beside the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final LocalTicketRepository outer;

    public BatchContinuation(LocalTicketRepository ticketRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the label with its sign bit before re-entering, so a label of 1 becomes 0x80000001
        // with its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.hideTicketsByLeistungIds(null, this);
    }
}
