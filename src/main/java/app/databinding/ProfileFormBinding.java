/*
 * Declares the abstract binding for a profile form: cancel and save buttons, a country dropdown,
 * and a ComposeView that hosts Compose content inside this layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ch.mnc.zvv.oneapp.business.profile.ReceiptSettingsViewModel;
import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel2;

/**
 * Takes two separate variables: a SettingsViewModel2 as the form model and a ReceiptSettingsViewModel as
 * the dialog model. Each has its own abstract setter.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {

    /**
     * Both model fields are public, so the getters below return whatever was last stored here,
     * whether through a subclass setter or by direct assignment; each is null until then.
     */
    public SettingsViewModel2 mFormViewModel;
    public ReceiptSettingsViewModel mDialogViewModel;
    public final Button cancelButton;
    public final MaterialAutoCompleteTextView countryDropdown;
    public final ComposeView composeView;
    public final Button saveButton;
    public abstract void setFormViewModel(SettingsViewModel2 FormViewModel);
    public abstract void setDialogViewModel(ReceiptSettingsViewModel DialogViewModel);

    public SettingsViewModel2 getFormViewModel() {
        return mFormViewModel;
    }

    public ReceiptSettingsViewModel getDialogViewModel() {
        return mDialogViewModel;
    }

    /**
     * Only stores the four view references; neither model is set here.
     */
    public ProfileFormBinding(DataBindingComponent bindingComponent, View root, Button cancelButton,
        MaterialAutoCompleteTextView countryDropdown, ComposeView composeView, Button saveButton) {
        super(bindingComponent, root, 3);
        this.cancelButton = cancelButton;
        this.countryDropdown = countryDropdown;
        this.composeView = composeView;
        this.saveButton = saveButton;
    }

    public static final int NO_ID = 0;

}
