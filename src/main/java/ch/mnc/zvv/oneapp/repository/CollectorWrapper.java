/*
 * Holds the paused state of PaymentMethodRepositoryImpl.loadSortedPaymentMethods. It keeps no
 * locals, and its constructor accepts any Continuation as the completion.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorWrapper extends ContinuationImpl {
    int label;
    Object result;
    final PaymentMethodRepositoryImpl outer;

    public CollectorWrapper(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.outer = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadSortedPaymentMethods with this object after recording the result and
        // flagging the label's top bit.
        return this.outer.loadSortedPaymentMethods(this);
    }
}
