/*
 * Keeps the paused state of handleRedirect on one AuthRepository in a single saved slot and
 * re-enters that method with itself once the awaited value arrives.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForHandleRedirect extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ AuthRepository repository;
    Object savedArg0;

    public ContinuationForHandleRedirect(AuthRepository authRepository, Continuation completion) {
        super(completion);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The redirect argument is null on re-entry, so the step needs its saved slot instead.
        return this.repository.handleRedirect(null, this);
    }
}
