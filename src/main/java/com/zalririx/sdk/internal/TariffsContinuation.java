/*
 * Keeps the suspended state of PreviewTransitDataRepository.getTariffs and re-enters that method
 * with itself on resume.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TariffsContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final PreviewTransitDataRepository repository;

    public TariffsContinuation(PreviewTransitDataRepository journeysRepository, Continuation continuation) {
        super(continuation);
        repository = journeysRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry; only this continuation carries data.
        return repository.getTariffs(null, this);
    }
}
