/*
 * Subscribes a plain function to an EventLiveData for as long as a sheet activity lives, by
 * wrapping the function in a DelegatingObserver.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import kotlin.jvm.functions.Function1;

public abstract class ObserverBinding {
    public static void observeOnActivity(Function1 function1, EventLiveData eventLiveData, TransactionSheetActivity transactionSheetActivity) {
        eventLiveData.observe(transactionSheetActivity, new DelegatingObserver(function1));
    }
}
