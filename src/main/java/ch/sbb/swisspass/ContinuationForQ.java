/*
 * Keeps the paused state of fetchAccount on one AccountRepository in a single saved slot and
 * re-enters that method with itself when resumed.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationForQ extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ AccountRepository repository;
    Object savedArg0;

    public ContinuationForQ(AccountRepository accountRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null on re-entry; this object carries the state.
        return this.repository.fetchAccount(null, null, this);
    }
}
