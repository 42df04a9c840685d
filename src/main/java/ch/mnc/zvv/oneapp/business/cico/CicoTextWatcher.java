/*
 * Watches a phone-number input: the inherited formatter reformats the text as it is typed, and
 * after each change viewModel.loading is set to whether the whole text matches Patterns.PHONE. It
 * also exposes the registered LiveData to observers.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.Patterns;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.extensions.CommonExtensionsKt;

import java.util.regex.Pattern;

public final class CicoTextWatcher extends PhoneNumberFormattingTextWatcher implements ch.mnc.zvv.oneapp.repository.ChangeListener {
    public final PhoneNumberViewModel viewModel;

    /** Emits once the entered number has been validated with its code. */
    public final androidx.lifecycle.MutableLiveData<Boolean> registered = new androidx.lifecycle.MutableLiveData<>();

    public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super Boolean> observer) {
        // Delegating to LiveData.observe means the observer only receives updates while the owner
        // is at least started.
        registered.observe(owner, observer);
    }

    public CicoTextWatcher(PhoneNumberViewModel phoneNumberViewModel) {
        viewModel = phoneNumberViewModel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The superclass runs first, so the match below sees the text after formatting.
        super.afterTextChanged(editable);
        ObservableBoolean loading = viewModel.loading;
        Pattern pattern = Patterns.PHONE;
        // matches() needs the entire text to fit the pattern; for example, "044 123 45 67" gives
        // true and "abc" gives false.
        loading.set(Patterns.PHONE.matcher(String.valueOf(editable)).matches());
    }
}
