/*
 * Keeps the paused state of removeInvalidPaymentMethods on one PaymentMethodRepositoryImpl in two
 * saved slots, and re-enters that method with itself when resumed.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForE extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ PaymentMethodRepositoryImpl repository;
    Object savedArg0;
    Object savedArg1;

    public ContinuationForE(PaymentMethodRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit lets the callee tell a resume from a first call; the lower bits keep the
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeInvalidPaymentMethods(this);
    }
}
