/*
 * Holds suspension state for the static TransactionViewModel.processTransaction: the owner, a
 * saved view model and current transaction item, the resumed value and the label.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;

public final class ConfigContinuation extends Continuation2 {
    public TransactionViewModel configHolder;
    public TransactionModel currentItem;
    public final TransactionViewModel owner;
    public Object resumeResult;
    public int resumeLabel;

    public ConfigContinuation(TransactionViewModel transactionViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = transactionViewModel;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // The owner goes in as the first argument and null as the second, with this object passed
        // as the continuation.
        return TransactionViewModel.processTransaction(this.owner, null, this);
    }
}
