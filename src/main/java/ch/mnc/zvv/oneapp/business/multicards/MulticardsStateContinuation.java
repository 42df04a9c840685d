/*
 * Suspension state for MulticardViewModel.resync. It keeps three saved values, the resume label
 * and the last result between suspensions.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MulticardsStateContinuation extends ContinuationImpl {
    Object value0;
    Object value1;
    Object value2;
    int label;
    Object result;
    final MulticardViewModel owner;

    public MulticardsStateContinuation(MulticardViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the label with the sign bit before re-entering resync.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resync(this);
    }
}
