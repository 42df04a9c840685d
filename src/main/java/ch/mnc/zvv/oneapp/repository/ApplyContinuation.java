/*
 * Holds the paused state of UserProfileRepository.refreshData. Two object slots are kept across a
 * pause, and the label records where to resume.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final UserProfileRepository outer;

    public ApplyContinuation(UserProfileRepository userProfileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.outer = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshData with this object as its continuation and passes its return value
        // straight back.
        return this.outer.refreshData(this);
    }
}
