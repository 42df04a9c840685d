package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final UserProfileRepository outer;

    public ClearContinuation(UserProfileRepository userProfileRepository, Continuation continuation) {
        super(continuation);
        this.outer = userProfileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before loadProfileData is entered, since that call is handed this same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadProfileData(this);
    }
}
