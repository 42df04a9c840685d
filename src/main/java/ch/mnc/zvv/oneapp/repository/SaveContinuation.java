package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class SaveContinuation extends c_2 {
    int label;
    Object result;
    final TicketRepository2 outer;

    public SaveContinuation(TicketRepository2 ticketRepository2, c_2 continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label turns negative but keeps its lower bits before addTickets receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.addTickets(null, this);
    }
}
