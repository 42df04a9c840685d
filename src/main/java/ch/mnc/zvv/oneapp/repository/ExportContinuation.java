/*
 * Holds the paused state of WebTicketRepository.refreshTickets. It has two object slots, a resume
 * label and the most recent result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    /**
     * Package-private so WebTicketRepository can keep two objects here from the same package.
     */
    Object local0;
    Object local1;
    int label;
    Object result;
    final WebTicketRepository outer;

    public ExportContinuation(WebTicketRepository ticketRepository3, ContinuationImpl continuation) {
        super(continuation);
        this.outer = ticketRepository3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label with its top bit while preserving the resume point, then hands this
        // object back to refreshTickets and returns its result.
        this.label |= Integer.MIN_VALUE;
        return this.outer.refreshTickets(this);
    }
}
