/*
 * Coroutine frame for AccountRepository.refreshAccount with no saved values; invokeSuspend stores
 * the result and calls refreshAccount again with null arguments and this frame.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountRefreshContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AccountRepository owner;

    public AccountRefreshContinuation(AccountRepository accountRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshAccount(null, null, this);
    }
}
