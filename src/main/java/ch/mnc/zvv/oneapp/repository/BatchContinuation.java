package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class BatchContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final TicketRepository2 outer;

    public BatchContinuation(TicketRepository2 ticketRepository2, c_2 continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, lower bits kept; a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.outer.hideTicketsByLeistungIds(null, this);
    }
}
