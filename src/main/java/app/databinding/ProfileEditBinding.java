/*
 * Abstract base for the profile edit binding. It stores the email and pseudo inputs, their two
 * confirm buttons and a ProfileSettingsViewModel, and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Unset here; a subclass's setViewModel is where the model gets stored.
     */
    public ProfileSettingsViewModel mViewModel;
    public final Button editEmailConfirm;
    public final Button editPseudoConfirm;
    public final TextInputEditText editEmail;
    public final TextInputEditText editPseudo;

    static {
        NONE = 0;
    }

    public ProfileEditBinding(DataBindingComponent _bindingComponent, View _root
            , Button editEmailConfirm, Button editPseudoConfirm
            , TextInputEditText editEmail, TextInputEditText editPseudo) {
        super(_bindingComponent, _root, 3);
        // Each view is final, so the constructor is the only place they are set.
        this.editEmailConfirm = editEmailConfirm;
        this.editPseudoConfirm = editPseudoConfirm;
        this.editEmail = editEmail;
        this.editPseudo = editPseudo;

    }
    public abstract void setViewModel(ProfileSettingsViewModel viewModel);
}
