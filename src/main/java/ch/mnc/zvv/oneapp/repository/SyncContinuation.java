/*
 * Holds the paused state of PaymentMethodRepositoryImpl.storeSerializedPaymentMethods. Two object
 * slots are kept across a pause, and the constructor accepts any Continuation as the completion.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl outer;

    public SyncContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.outer = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters storeSerializedPaymentMethods with this object once the result is recorded and
        // the label's sign bit is set, returning that call's value unchanged.
        return this.outer.storeSerializedPaymentMethods(null, this);
    }
}
