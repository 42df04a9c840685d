package ch.sbb.swisspass;

import coroutines.Continuation2;

/**
 * Holds resumption state for AccountRepository.refreshAccount. The label and result fields carry
 * its progress between suspensions.
 */
public final class AccountRefreshContinuation extends Continuation2 {
    int label;
    Object result;
    final AccountRepository owner;

    public AccountRefreshContinuation(AccountRepository accountRepository, Continuation2 completion) {
        this.owner = accountRepository;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshAccount(null, null, this);
    }
}
