/*
 * Wraps a transaction sheet activity as a zero-argument function, so code that expects a Function0
 * can fetch that same activity whenever it calls invoke.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityProvider implements Function0 {
    public final TransactionSheetActivity activity;

    public ActivityProvider(TransactionSheetActivity transactionSheetActivity) {
        this.activity = transactionSheetActivity;
    }

    public final Object invoke() {
        return this.activity;
    }
}
