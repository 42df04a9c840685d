/*
 * Binds the onboarding postcode screen to an OnboardingViewModel, attaching the view model's two
 * text watchers to the inputs and enabling the submit button from a Boolean observable.
 * setViewModel and n mark bits in dirtyFlags and k marks a full refresh. c later consumes the bits
 * and touches only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.onboarding.CombinedFlagBinding;
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel;
import ch.mnc.zvv.oneapp.business.onboarding.PhoneNumberTextWatcher;
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class OnboardingPostcodeBindingImpl extends OnboardingPostcodeBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Pending-work bits: 1 means the observables field changed, 2 means a new view model, and 4
     * means a full refresh; c reads and zeroes them under the lock.
     */
    public long dirtyFlags;

    /**
     * The watchers currently attached, kept so that c can remove exactly these before adding new
     * ones.
     */
    private TextChangedWatcher boundTextWatcher;
    private PhoneNumberTextWatcher boundPhoneWatcher;

    static {
        viewIdMap.put(R.id.fake_actionbar, 4);
        viewIdMap.put(R.id.clientNumberTextInputLayout, 5);
        viewIdMap.put(R.id.postcodeTextInputLayout, 6);
        viewIdMap.put(R.id.composeContainer, 7);
    }

    public OnboardingPostcodeBindingImpl(androidx.databinding.DataBindingComponent impl, View view, TextInputEditText textEditText, TextInputLayout textInputLayout, ComposeView composeView, Button button, TextInputEditText textEditText2) {
        super(impl, view, textEditText, textInputLayout, composeView, button, textEditText2);
    }

    @Override
    public final void setViewModel(OnboardingViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        boolean combinedFlag = false;
        TextChangedWatcher textChangedWatcher = null;
        PhoneNumberTextWatcher phoneNumberTextWatcher = null;

        // Snapshot and clear in one locked step, so a change arriving during the pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnboardingViewModel viewModel = this.viewModel;

        // Mask 7 covers every bit and mask 6 only the view model and refresh bits. Flags 1 (the
        // observable fired) recompute the button but keep the watchers, while flags 2 do both.
        if ((((dirtyFlags) & 7) != 0)) {
            if (((dirtyFlags) & 6) != 0) {
                if (viewModel != null) {
                    textChangedWatcher = viewModel.coroutineHolder;
                    phoneNumberTextWatcher = viewModel.navigator;
                }
            }
            CombinedFlagBinding observable;
            if (viewModel != null) {
                observable = viewModel.observables;
            } else {
                observable = null;
            }

            y(0, observable);
            Boolean notifyObservable;
            if (observable != null) {
                notifyObservable = (Boolean) observable.get();
            } else {
                notifyObservable = null;
            }
            // safeUnbox maps a null Boolean to false, so with no view model or an empty observable
            // the submit button ends up disabled.
            combinedFlag = androidx.databinding.ViewDataBinding.safeUnbox(notifyObservable);
        }
        // Removing the old watchers before adding the new ones keeps one listener per input;
        // without it, each new view model would stack another watcher on the same field.
        if ((((dirtyFlags) & 6) != 0)) {
            if (this.boundPhoneWatcher != null) {
                this.nameInput.removeTextChangedListener(this.boundPhoneWatcher);
            }
            if (this.boundTextWatcher != null) {
                this.emailInput.removeTextChangedListener(this.boundTextWatcher);
            }
            this.boundPhoneWatcher = phoneNumberTextWatcher;
            this.boundTextWatcher = textChangedWatcher;
            if (phoneNumberTextWatcher != null) {
                this.nameInput.addTextChangedListener(phoneNumberTextWatcher);
            }
            if (textChangedWatcher != null) {
                this.emailInput.addTextChangedListener(textChangedWatcher);
            }
        }
        if ((((dirtyFlags) & 7) != 0)) {
            this.submitButton.setEnabled(combinedFlag);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns instead of OR-ing; 4 falls in both masks, so the next c redoes every step.
            this.dirtyFlags = 4;
        }
        p();
    }
    @Override
    public final boolean n(int localFieldId, int bindingIdx, Object data) {
        // Only local field 0 with index 0 counts: it sets bit 1 and returns true, and every other
        // pair is ignored.
        if (localFieldId == 0) {
            androidx.databinding.ObservableField viewModelObservables = (androidx.databinding.ObservableField) data;
            if (bindingIdx == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 6 is accepted and any other id returns false; a value of the wrong type
        // fails the cast with ClassCastException.
        if (6 == variableId) {
            setViewModel((OnboardingViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
