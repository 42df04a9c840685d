/*
 * Keeps the paused state of getToken on one AuthRepository, including one boolean, and re-enters
 * that method with itself when resumed.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForGetToken extends ContinuationImpl {
    /**
     * Holds a boolean across suspensions, apart from the false that the resume passes to getToken.
     */
    boolean savedFlag;
    int label;
    Object result;
    final /* synthetic */ AuthRepository repository;

    public ContinuationForGetToken(AuthRepository authRepository, Continuation completion) {
        super(completion);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getToken(false, this);
    }
}
