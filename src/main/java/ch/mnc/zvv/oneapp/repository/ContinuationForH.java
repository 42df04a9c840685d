/*
 * Keeps the paused state of storePaymentMethod on one PaymentMethodRepositoryImpl in a single
 * saved slot and re-enters that method with itself when resumed.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForH extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ PaymentMethodRepositoryImpl repository;
    Object savedArg0;

    public ContinuationForH(PaymentMethodRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null on re-entry; what the step needs must come from this
        // object's fields.
        return this.repository.storePaymentMethod(null, null, this);
    }
}
