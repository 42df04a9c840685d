/*
 * Holds suspension state for TicketItem.resolveViaStop, with one saved int. On resumption it
 * records the result, sets label's top bit and re-enters resolveViaStop with 0 and itself.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeYieldContinuation extends ContinuationImpl {
    int savedInt;
    int label;
    Object result;
    final TicketItem ticketItem;

    public HomeYieldContinuation(TicketItem ticketItem, ContinuationImpl continuation) {
        super(continuation);
        this.ticketItem = ticketItem;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.ticketItem.resolveViaStop(0, this);
    }
}
