/*
 * Holds the paused state of UserProfileRepository.loadProfileData. It extends c_2 rather than
 * ContinuationImpl and keeps two object slots.
 */
package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class ClearContinuation extends c_2 {
    Object local0;
    Object local1;
    int label;
    Object result;
    final UserProfileRepository outer;

    public ClearContinuation(UserProfileRepository userProfileRepository, c_2 continuation) {
        super(continuation);
        this.outer = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added on top of the resume label, for example 3 becomes 0x80000003,
        // without clearing the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadProfileData(this);
    }
}
