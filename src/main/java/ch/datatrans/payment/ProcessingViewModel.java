/*
 * Holds one observable processing status that survives configuration changes along with the view
 * model.
 */
package ch.datatrans.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ProcessingViewModel extends ViewModel {
    public final MutableLiveData processingStatus = new MutableLiveData();
}
