/*
 * Continuation for getTariff: resume stores the result, marks label with Integer.MIN_VALUE and
 * re-enters getTariff with null and itself.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTariffContinuation extends ContinuationImpl {
    public Object result;
    public final PreviewTransitDataRepository repository;
    public int label;

    public GetTariffContinuation(PreviewTransitDataRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever getTariff returns, including a suspension marker, is passed straight back to
        // the resumer.
        return this.repository.getTariff(null, this);
    }
}
