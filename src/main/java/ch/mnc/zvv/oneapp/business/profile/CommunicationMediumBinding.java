/*
 * Keeps a dropdown's text in step with the activity's first communication medium: on each
 * property-change notification it reads the current medium from the view model and writes its
 * string form into the text view.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class CommunicationMediumBinding extends androidx.databinding.Observable.OnPropertyChangedCallback {

    public final MaterialAutoCompleteTextView dropdownView;
    public final KukoActivity activity;

    public CommunicationMediumBinding(MaterialAutoCompleteTextView materialAutoCompleteTextView, KukoActivity kukoActivity) {
        this.dropdownView = materialAutoCompleteTextView;
        this.activity = kukoActivity;
    }

    @Override // androidx.databinding.Observable.OnPropertyChangedCallback
    public final void onPropertyChanged(androidx.databinding.Observable observable, int i) {
        int i2 = KukoActivity.defaultFlag;
        // The changed property id is not checked, so any notification from the observed object
        // refreshes the text.
        String string = ((NovaCustomerCommunicationpreferences.Medium) this.activity.getViewModel().getFirstMedium().get()).toString();
        // Passing false to setText keeps the view from running its filter on the new text.
        this.dropdownView.setText(string, false);
    }
}
