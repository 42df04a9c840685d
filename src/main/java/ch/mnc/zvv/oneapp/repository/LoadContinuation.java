package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class LoadContinuation extends c_2 {
    Object local0;
    int label;
    Object result;
    final TicketRepository outer;

    public LoadContinuation(TicketRepository ticketRepository, c_2 continuation) {
        super(continuation);
        this.outer = ticketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first, so the value is present once hasValidTicket is entered with this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.hasValidTicket(this);
    }
}
