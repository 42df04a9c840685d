/*
 * Holds the paused state of LeistungRepository.removeAbo. Three object slots carry values over a
 * pause, next to the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommitContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    int label;
    Object result;
    final LeistungRepository outer;

    public CommitContinuation(LeistungRepository leistungRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = leistungRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets bit 31 only; a label of 1 reads 0x80000001 afterwards,
        // and the resume point is kept.
        this.label |= Integer.MIN_VALUE;
        return this.outer.removeAbo(null, this);
    }
}
