/*
 * Keeps the paused state of containsAlias on one PaymentMethodRepositoryImpl; with no saved slots,
 * only label and result last across a suspension.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForF extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ PaymentMethodRepositoryImpl repository;

    public ContinuationForF(PaymentMethodRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The alias goes in as null on re-entry, so the original alias does not reach the method
        // through its arguments.
        return this.repository.containsAlias(null, this);
    }
}
