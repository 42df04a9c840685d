/*
 * Declares the abstract binding for a traveller edit form, holding twelve views fixed at
 * construction and two models, a TravellerViewModel and a ReceiptSettingsViewModel, each with its
 * own abstract setter. Two accessors expose the name input and its layout under birthdate names,
 * so callers asking for the birthdate field receive the same objects as nameInput and nameLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ReceiptSettingsViewModel;
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TravellerEditBindingBase extends ViewDataBinding {

    public static final int VIEW_COUNT = 0;
    public final Button saveButton;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final SwitchCompat toggle;
    public final TextView titleText;
    public final TextInputEditText phoneInput;
    public final ComposeView composeView;
    public final Button cancelButton;
    /**
     * Both model fields are public and not assigned in this class, so each starts null until a
     * setter implementation or other code stores one.
     */
    public ReceiptSettingsViewModel formModel;
    public TravellerViewModel viewModel;

    public TravellerEditBindingBase(DataBindingComponent component, View view, Button saveButton, TextInputEditText nameInput, TextInputLayout nameLayout, ConstraintLayout rootLayout, AppCompatImageView iconView, TextInputEditText emailInput, TextInputLayout emailLayout, SwitchCompat toggle, TextView titleText, TextInputEditText phoneInput, ComposeView composeView, Button cancelButton) {
        super(component, view, 7);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.toggle = toggle;
        this.titleText = titleText;
        this.phoneInput = phoneInput;
        this.composeView = composeView;
        this.cancelButton = cancelButton;
    }

    /** The birthdate field under the screen's names: slots 7 and 8. */
    public TextInputLayout getBirthdateTextInputLayout() {
        // Returns the final nameLayout field, so the result is fixed at construction and is the
        // same object on every call.
        return nameLayout;
    }

    /**
     * Same view as the nameInput field; text read or written here is the name input's text.
     */
    public TextInputEditText getBirthdateTextInputEditText() {
        return nameInput;
    }

    public abstract void setViewModel(TravellerViewModel viewModel);

    public abstract void setFormModel(ReceiptSettingsViewModel formModel);
}
