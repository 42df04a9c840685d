/*
 * Holds suspension state for TicketItem.findTraveller. One slot keeps a local across suspension.
 * On resumption it records the result, sets label's top bit and re-enters findTraveller with
 * itself.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeStateContinuation extends ContinuationImpl {
    Object savedValue;
    int label;
    Object result;
    final TicketItem ticketItem;

    public HomeStateContinuation(TicketItem ticketItem, ContinuationImpl continuation) {
        super(continuation);
        this.ticketItem = ticketItem;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.ticketItem.findTraveller(this);
    }
}
