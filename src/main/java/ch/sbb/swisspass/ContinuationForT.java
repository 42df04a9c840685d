/*
 * Keeps the paused state of clearAccount on one AccountRepository in two saved slots and re-enters
 * that method with itself when resumed.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForT extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ AccountRepository repository;
    Object savedArg0;
    Object savedArg1;

    public ContinuationForT(AccountRepository accountRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The argument is null on re-entry, so the resumed step takes its values from the saved
        // slots.
        return this.repository.clearAccount(null, this);
    }
}
