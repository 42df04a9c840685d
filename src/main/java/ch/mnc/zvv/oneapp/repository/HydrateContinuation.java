/*
 * Holds the paused state of MulticardRepository.getVisibleMulticards. Only the resume label and
 * the last result are tracked.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HydrateContinuation extends ContinuationImpl {
    int label;
    Object result;
    final MulticardRepository outer;

    public HydrateContinuation(MulticardRepository multicardRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = multicardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of the label, keeping a resume point such as 1 readable, and then re-enters
        // getVisibleMulticards.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getVisibleMulticards(this);
    }
}
