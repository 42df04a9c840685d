/*
 * Holds the suspended state of AboPurchaseViewModel.loadOffers, including the boolean slot Z$0; on
 * resumption it stores the incoming value, sets the top bit of label and calls loadOffers again
 * with itself, passing null and false as the first two arguments.
 */
package ch.mnc.zvv.oneapp.business.abos;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanAboContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final AboPurchaseViewModel this$0;

    public BooleanAboContinuation(AboPurchaseViewModel aboPurchaseViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = aboPurchaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadOffers(null, false, this);
    }
}
