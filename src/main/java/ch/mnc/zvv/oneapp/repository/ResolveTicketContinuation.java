/*
 * Holds the paused state of PaymentMethodRepositoryImpl.storeResponse. Four object slots are
 * carried across a pause, alongside the label and the latest result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveTicketContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    int label;
    Object result;
    final PaymentMethodRepositoryImpl outer;

    public ResolveTicketContinuation(PaymentMethodRepositoryImpl paymentMethodRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = paymentMethodRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters storeResponse with this object as its continuation once the result is recorded
        // and the label flagged, and returns its value unchanged.
        return this.outer.storeResponse(null, this);
    }
}
