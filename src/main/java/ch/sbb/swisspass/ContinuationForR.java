/*
 * Keeps the paused state of storeAccount on one AccountRepository in three saved slots and
 * re-enters that method with itself once the awaited value arrives.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForR extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ AccountRepository repository;
    Object savedArg0;
    Object savedArg1;
    Object savedArg2;

    public ContinuationForR(AccountRepository accountRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All three value arguments are null on re-entry, so the saved slots carry them.
        return this.repository.storeAccount(null, null, null, this);
    }
}
