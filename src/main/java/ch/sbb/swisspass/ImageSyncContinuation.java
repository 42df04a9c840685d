package ch.sbb.swisspass;

import coroutines.Continuation2;

/**
 * Holds resumption state for AuthRepository.register. The label and result fields carry its
 * progress between suspensions.
 */
public final class ImageSyncContinuation extends Continuation2 {
    int label;
    Object result;
    final AuthRepository owner;

    public ImageSyncContinuation(AuthRepository authRepository, continuation.Continuation completion) {
        this.owner = authRepository;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.register(this);
    }
}
