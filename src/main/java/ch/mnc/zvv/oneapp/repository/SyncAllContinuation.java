package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class SyncAllContinuation extends c_2 {
    Object local0;
    int label;
    Object result;
    final TicketRepository3 outer;

    public SyncAllContinuation(TicketRepository3 ticketRepository3, c_2 continuation) {
        super(continuation);
        this.outer = ticketRepository3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit twice leaves the same label as setting it once.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTickets(this);
    }
}
