/*
 * Holds the paused state of TechIdRepository.syncTechnicalIds. Three object slots are carried over
 * a pause, with the resume label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final TechIdRepository outer;

    public ReloadContinuation(TechIdRepository techIdRepository, Continuation continuation) {
        super(continuation);
        this.outer = techIdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters syncTechnicalIds with this object after the result is stored, and hands that
        // call's return value straight back.
        return this.outer.syncTechnicalIds(null, this);
    }
}
