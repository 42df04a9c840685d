package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class StoreContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final TicketRepository outer;

    public StoreContinuation(TicketRepository ticketRepository, c_2 continuation) {
        super(continuation);
        this.outer = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result must be assigned before getTicketByUuid is entered, as that call receives
        // this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTicketByUuid(null, this);
    }
}
