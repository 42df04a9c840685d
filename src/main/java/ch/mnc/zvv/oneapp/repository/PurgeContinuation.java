package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class PurgeContinuation extends c_2 {
    int label;
    Object result;
    final TicketRepository2 outer;

    public PurgeContinuation(TicketRepository2 ticketRepository2, c_2 continuation) {
        super(continuation);
        this.outer = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Lower bits survive the OR, so label & Integer.MAX_VALUE still yields any earlier
        // non-negative value.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getTicketsExcludingSeats(0L, this);
    }
}
