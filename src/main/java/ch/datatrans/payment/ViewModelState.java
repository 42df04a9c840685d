/*
 * Groups seven observable values (amount, currency, card, result, error, progress and navigation)
 * in one view model. Observers therefore share state that outlives configuration changes. Each
 * starts with no value set.
 */
package ch.datatrans.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ViewModelState extends ViewModel {
    public final MutableLiveData amountState = new MutableLiveData();
    public final MutableLiveData currencyState = new MutableLiveData();
    public final MutableLiveData cardState = new MutableLiveData();
    public final MutableLiveData resultState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData navigationState = new MutableLiveData();
}
