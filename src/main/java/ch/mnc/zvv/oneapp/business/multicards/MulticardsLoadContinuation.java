/*
 * Suspension state for MulticardSyncViewModel.syncMulticardStatuses. Five value slots, the resume
 * label and the last result are kept across suspensions.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MulticardsLoadContinuation extends ContinuationImpl {
    Object value0;
    Object value1;
    Object value2;
    Object value3;
    Object value4;
    int label;
    Object result;
    final MulticardSyncViewModel owner;

    public MulticardsLoadContinuation(MulticardSyncViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the label with the sign bit so the re-entered call is treated as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncMulticardStatuses(this);
    }
}
