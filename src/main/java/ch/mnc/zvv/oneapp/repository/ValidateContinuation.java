/*
 * Holds the paused state of LeistungRepository.getLeistungen. Three object slots and one boolean
 * survive a pause, together with the resume label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    boolean savedBoolean0;
    int label;
    Object result;
    final LeistungRepository outer;

    public ValidateContinuation(LeistungRepository leistungRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = leistungRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters getLeistungen with this object as its continuation after the result is
        // recorded and the label's top bit set, and passes its return value straight back.
        return this.outer.getLeistungen(null, false, false, this);
    }
}
