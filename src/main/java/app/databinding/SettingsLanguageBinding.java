/*
 * Binds two view models to a settings form, with one dirty bit per source: 0x1 accessibility text,
 * 0x2 main-traveller flow, 0x4 button text, 0x8 form model set, 0x10 dialog model set and 0x20
 * full refresh from k(). c() takes and clears the bits under the lock and updates only the views
 * whose masks they hit. The form model's ObservableInt values are resource ids, and the dialog
 * model's StateFlow of Boolean becomes a visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel2;
import ch.mnc.zvv.oneapp.business.profile.ReceiptSettingsViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Binds the settings form. Button text and content description come from the form view model;
 * composeView visibility comes from the dialog view model.
 */
public final class SettingsLanguageBinding extends ProfileFormBinding {

    /**
     * Maps fourteen layout ids to the numbers 3 to 16; c() gives none of these views a value.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 3);
        sViewsWithIds.put(R.id.blueCard, 4);
        sViewsWithIds.put(R.id.headerText, 5);
        sViewsWithIds.put(R.id.introductoryText, 6);
        sViewsWithIds.put(R.id.authenticationCard, 7);
        sViewsWithIds.put(R.id.authenticationHeaderText, 8);
        sViewsWithIds.put(R.id.authenticationIntroductoryText, 9);
        sViewsWithIds.put(R.id.receiptCard, 10);
        sViewsWithIds.put(R.id.systemAppSettingsCard, 11);
        sViewsWithIds.put(R.id.systemAppSettingsHeaderText, 12);
        sViewsWithIds.put(R.id.systemAppSettingsText, 13);
        sViewsWithIds.put(R.id.languageTextInputLayout, 14);
        sViewsWithIds.put(R.id.languageAutoComplete, 15);
        sViewsWithIds.put(R.id.systemAppSettingsButton, 16);
    }

    public long dirtyFlags;

    public SettingsLanguageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Button cancelButton, final MaterialAutoCompleteTextView countryDropdown, final ComposeView saveButton, final Button confirmButton) {
        super(bindingComponent, root, cancelButton, countryDropdown, saveButton, confirmButton);
    }

    @Override
    public final void setFormViewModel(final SettingsViewModel2 formViewModel) {
        // The model is written before bit 0x8 is set, so a pass that takes the bit reads it. The 6
        // below is the id that w() routes here.
        this.mFormViewModel = formViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(6);
        this.p();
    }

    @Override
    public final void setDialogViewModel(final ReceiptSettingsViewModel dialogViewModel) {
        // Same order as the form setter, with bit 0x10 and id 7.
        this.mDialogViewModel = dialogViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(7);
        this.p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int biometricButtonText = 0;
        int biometricButtonAccessibilityText = 0;
        final SettingsViewModel2 formViewModel = this.mFormViewModel;
        int mainTravellerVisibility = 0;
        // Mask 45 (0x20|0x8|0x4|0x1) covers every reason to read the form model. 41 drops 0x4 for
        // the description, and 44 drops 0x1 for the text. Example: if only the button text field
        // changes, dirty is 0x4, so 44 matches, 41 does not, and only setText runs.
        if ((dirtyFlags & 45L) != 0) {
            if ((dirtyFlags & 41L) != 0) {
                ObservableInt accessibilityTextField = null;
                if (formViewModel != null) {
                    accessibilityTextField = formViewModel.getBiometricButtonAccessibilityText();
                }
                // Local id 0 is the n() case for the accessibility text field. A null model or
                // field leaves the value at 0.
                this.y(0, accessibilityTextField);
                biometricButtonAccessibilityText = ((accessibilityTextField != null) ? accessibilityTextField.get() : 0);
            }
            if ((dirtyFlags & 44L) != 0) {
                ObservableInt buttonTextField = null;
                if (formViewModel != null) {
                    buttonTextField = formViewModel.getBiometricButtonText();
                }
                // Local id 2 is the n() case for the button text field.
                this.y(2, buttonTextField);
                biometricButtonText = ((buttonTextField != null) ? buttonTextField.get() : 0);
            }
        }
        final ReceiptSettingsViewModel dialogViewModel = this.mDialogViewModel;
        // Mask 50 (0x20|0x10|0x2) covers a full refresh, a new dialog model or a flow change.
        // Example: setDialogViewModel alone sets 0x10, so only this block and the composeView
        // visibility run.
        if ((dirtyFlags & 50L) != 0) {
            kotlinx.coroutines.flow.StateFlow isMainTravellerFlow = ((dialogViewModel != null) ? dialogViewModel.isMainTravellerFlow() : null);
            // The flag is true only for the duration of z(); the finally block clears it even if
            // that call throws.
            this.mInStateFlowRegisterObserver = true;
            try {
                // Local id 1 is the n() case for the flow.
                this.z(1, isMainTravellerFlow, androidx.databinding.ViewDataBinding.CREATE_STATE_FLOW_LISTENER);
            } finally {
                this.mInStateFlowRegisterObserver = false;
            }
            // A null flow or a null value unboxes to false, which hides composeView.
            boolean isMainTraveller = ViewDataBinding.safeUnbox((isMainTravellerFlow != null) ? ((Boolean) isMainTravellerFlow.getValue()) : null);
            if ((dirtyFlags & 50L) != 0) {
                if (isMainTraveller) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            mainTravellerVisibility = (isMainTraveller ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 41L) != 0) {
            DataBindingAdaptersKt.setContentDescriptionRes(biometricButtonAccessibilityText, this.cancelButton);
        }
        if ((dirtyFlags & 44L) != 0) {
            this.cancelButton.setText(biometricButtonText);
        }
        if ((dirtyFlags & 50L) != 0) {
            this.composeView.setVisibility(mainTravellerVisibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // This assigns rather than ORs. 0x20 is in masks 45, 41, 44 and 50, so every bound
            // view is refreshed.
            this.dirtyFlags = 0x20;
        }

        this.p();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        // The ids 0, 1 and 2 match the local ids used in c(); any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeFormViewModelBiometricButtonAccessibilityText((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeDialogViewModelIsMainTravellerFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            }
            case 2: {
                return onChangeFormViewModelBiometricButtonText((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeFormViewModelBiometricButtonAccessibilityText(ObservableInt FormViewModelBiometricButtonAccessibilityText, int fieldId) {
        // Only field 0 counts as a change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeDialogViewModelIsMainTravellerFlow(kotlinx.coroutines.flow.StateFlow DialogViewModelIsMainTravellerFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeFormViewModelBiometricButtonText(ObservableInt FormViewModelBiometricButtonText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final boolean w(final int variableId, final Object variable) {
        boolean variableSet = true;
        // 6 and 7 select the two setters. Any other id returns false, and a value of the wrong
        // type throws ClassCastException.
        if (6 == variableId) {
            this.setFormViewModel((SettingsViewModel2) variable);
        } else if (7 == variableId) {
            this.setDialogViewModel((ReceiptSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
