/*
 * Holds suspension state for TicketItem.loadData. Five slots keep locals across suspension points.
 * On resumption it records the result, sets label's top bit to mark the call as a resumption and
 * calls loadData again with itself.
 */
package ch.mnc.zvv.oneapp.business.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeLoadContinuation extends ContinuationImpl {
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;
    Object savedValue3;
    Object savedValue4;
    int label;
    Object result;
    final TicketItem ticketItem;

    public HomeLoadContinuation(TicketItem ticketItem, ContinuationImpl continuation) {
        super(continuation);
        this.ticketItem = ticketItem;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.ticketItem.loadData(this);
    }
}
