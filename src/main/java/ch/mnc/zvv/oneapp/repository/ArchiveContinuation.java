/*
 * Holds the paused state of LocalTicketRepository.addTicket. It saves no locals, only the resume
 * label and the last result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArchiveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LocalTicketRepository outer;

    public ArchiveContinuation(LocalTicketRepository ticketRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The top bit set just above leaves the resume point intact; addTicket is then re-entered
        // with this object.
        return this.outer.addTicket(null, this);
    }
}
