package ch.datatrans.payment.api;

import ch.datatrans.payment.exception.TransactionException;

/**
 * The app's callbacks for the outcome of a transaction: exactly one of them runs per transaction.
 */
public interface TransactionListener {
    void onTransactionSuccess(TransactionSuccess result);

    void onTransactionError(TransactionException exception);

    /**
     * The user closed the payment sheet. Does nothing unless the app overrides it.
     */
    default void onTransactionCancel(String mobileToken) {
    }
}
