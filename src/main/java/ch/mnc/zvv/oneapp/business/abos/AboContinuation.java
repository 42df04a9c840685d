/*
 * Holds the suspended state of AboOfferViewModel.checkExchangeAbo in label, result and the L$0/L$1
 * slots; on resumption it stores the incoming value, sets the top bit of label and calls that
 * method again with itself.
 */
package ch.mnc.zvv.oneapp.business.abos;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AboContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AboOfferViewModel this$0;

    public AboContinuation(AboOfferViewModel aboOfferViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = aboOfferViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkExchangeAbo(this);
    }
}
