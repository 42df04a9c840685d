/*
 * Binds a password-change form to a ProfileSettingsViewModel: the second button's enabled state
 * and the texts of two password fields come from observable fields, and the view model's two text
 * watchers are attached to those fields. setViewModel and the change callbacks reached through n
 * set bits in mDirtyFlags. executeBindings snapshots and clears them, re-reads only the
 * observables the bits cover and writes them to the views. The watchers from the previous pass are
 * kept so they can be detached before new ones are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bridge.CallbackAdapter;

import ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel;
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ProfileSecurityBinding extends ProfileEditBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 4);
        sViewsWithIds.put(R.id.mainCard, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.introductoryText, 8);
        sViewsWithIds.put(R.id.biometric, 9);
        sViewsWithIds.put(R.id.biometricHeaderText, 10);
        sViewsWithIds.put(R.id.biometricIntroductoryText, 11);
        sViewsWithIds.put(R.id.activateBiometricButton, 12);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.passwordHeaderText, 14);
        sViewsWithIds.put(R.id.passwordIntroductoryText, 15);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 16);
        sViewsWithIds.put(R.id.repeatPasswordTextInputLayout, 17);
    }
    /**
     * Read only on the full-refresh pass (bit 0x10), as the last setTextWatcher argument for
     * passwordEditText.
     */
    public BindingCallback mDirectionSearchViewModelTextTextChangedandroidTextInputLayoutPasswordHiddenAttrChanged;
    /**
     * Read only on the full-refresh pass (bit 0x10), as the last setTextWatcher argument for
     * repeatPasswordEditText.
     */
    public CallbackAdapter mDirectionSearchViewModelTextRepeatPasswordHiddenAttrChanged;

    public ProfileSecurityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button firstButton,
            Button secondButton, TextInputEditText passwordEditText, TextInputEditText repeatPasswordEditText) {
        // executeBindings writes to the three views through the fields assigned below, not through
        // the base class.
        super(bindingComponent, root, firstButton, secondButton, passwordEditText, repeatPasswordEditText);
        this.secondButton = secondButton;
        this.passwordEditText = passwordEditText;
        this.repeatPasswordEditText = repeatPasswordEditText;
    }

    // The views that ProfileEditBinding holds, under the names this binding uses.
    final Button secondButton;
    final TextInputEditText passwordEditText;
    final TextInputEditText repeatPasswordEditText;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, contained in every mask executeBindings tests, so
                // one pass rebinds all views and re-applies both setTextWatcher hooks.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True once any bit is set; mDirtyFlags starts at 0 and the constructor never sets it, so
        // nothing is pending until setViewModel, invalidateAll or a registered change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false without changing state.
        if (6 == variableId) {
            setViewModel((ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ProfileSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every read mask except the full-refresh-only 0x10, so a new view model
            // re-reads all three observables, re-registers them and swaps the text watchers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Local ids match the updateRegistration calls in executeBindings: 0 isButtonEnabled, 1
        // newPasswordRepeat, 2 newPassword; any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsButtonEnabled((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelNewPasswordRepeat((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonEnabled(ObservableField ViewModelIsButtonEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordRepeat(ObservableField ViewModelNewPasswordRepeat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For example, a newPassword change arrives as n(2, 0, field) and sets 0x4; the next
     * executeBindings then matches only mask 0x1c, so just passwordEditText's text is rewritten
     * while the button, watchers and repeat field are skipped.
     */
    private boolean onChangeViewModelNewPassword(ObservableField ViewModelNewPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a change during this pass lead to
        // another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileSettingsViewModel viewModel = mViewModel;
        boolean viewModelIsButtonEnabledGet = false;
        java.lang.String viewModelNewPasswordRepeatGet = null;
        java.lang.String viewModelNewPasswordGet = null;
        TextChangedWatcher viewModelPasswordsChanged = null;
        TextChangedWatcher viewModelRepeatedPasswordChanged = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField viewModelIsButtonEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isButtonEnabled
                    viewModelIsButtonEnabled = viewModel.isButtonEnabled;
                }
                // Registered under local id 0; a null view model or null value reaches safeUnbox
                // as null and yields false, which disables the button.
                updateRegistration(0, viewModelIsButtonEnabled);
                // read safeUnbox(viewModel.isButtonEnabled.get())
                viewModelIsButtonEnabledGet = ViewDataBinding.safeUnbox(viewModelIsButtonEnabled != null ? (Boolean) viewModelIsButtonEnabled.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField viewModelNewPasswordRepeat = null;
                if (viewModel != null) {
                    // read viewModel.newPasswordRepeat
                    viewModelNewPasswordRepeat = viewModel.newPasswordRepeat;
                }
                updateRegistration(1, viewModelNewPasswordRepeat);
                // A null field or value leaves the string null, and that null is what setText
                // receives for repeatPasswordEditText.
                if (viewModelNewPasswordRepeat != null) {
                    // read viewModel.newPasswordRepeat.get()
                    viewModelNewPasswordRepeatGet = (String) viewModelNewPasswordRepeat.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField viewModelNewPassword = null;
                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.newPassword;
                }
                updateRegistration(2, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    // read viewModel.newPassword.get()
                    viewModelNewPasswordGet = (String) viewModelNewPassword.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {

                // The watchers are plain reads with no registration, so they are refreshed only
                // when the view model is set or on a full refresh (0x18).
                if (viewModel != null) {
                    // read viewModel.passwordsChanged
                    viewModelPasswordsChanged = viewModel.passwordsChanged;
                    // read viewModel.repeatedPasswordChanged
                    viewModelRepeatedPasswordChanged = viewModel.repeatedPasswordChanged;
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.secondButton.setEnabled(viewModelIsButtonEnabledGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Old watchers are detached before new ones are attached, so setting another view
            // model never leaves two watchers on one field; with a null view model both are
            // removed and none are added.
            if (mOldViewModelPasswordsChanged != null) {
                this.passwordEditText.removeTextChangedListener(mOldViewModelPasswordsChanged);
            }
            if (mOldViewModelRepeatedPasswordChanged != null) {
                this.repeatPasswordEditText.removeTextChangedListener(mOldViewModelRepeatedPasswordChanged);
            }
            if (viewModelPasswordsChanged != null) {
                this.passwordEditText.addTextChangedListener(viewModelPasswordsChanged);
            }
            if (viewModelRepeatedPasswordChanged != null) {
                this.repeatPasswordEditText.addTextChangedListener(viewModelRepeatedPasswordChanged);
            }
            // Remembered so the next 0x18 pass can detach exactly what was attached here.
            mOldViewModelPasswordsChanged = viewModelPasswordsChanged;
            mOldViewModelRepeatedPasswordChanged = viewModelRepeatedPasswordChanged;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only for the full-refresh bit, not when the view model changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, this.mDirectionSearchViewModelTextTextChangedandroidTextInputLayoutPasswordHiddenAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.repeatPasswordEditText, null, null, null, mDirectionSearchViewModelTextRepeatPasswordHiddenAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatPasswordEditText, viewModelNewPasswordRepeatGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    // watchers currently attached to the edit texts
    private TextChangedWatcher mOldViewModelPasswordsChanged;
    private TextChangedWatcher mOldViewModelRepeatedPasswordChanged;
}
