/*
 * Lifecycle-scoped sheet state: separate event streams for card, error and result events, plus a
 * loading flag and the current item model.
 */
package ch.datatrans.payment;

import androidx.lifecycle.ViewModel;

public final class PaymentSheetViewModel extends ViewModel {
    public final EventLiveData cardEvents = new EventLiveData();
    public final EventLiveData errorEvents = new EventLiveData();
    public final EventLiveData resultEvents = new EventLiveData();
    public boolean isLoading;
    public PaymentMethodItemModel sheetState;
}
