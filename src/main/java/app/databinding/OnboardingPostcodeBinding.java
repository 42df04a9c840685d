/*
 * Abstract binding holder for an onboarding form that exposes two text inputs, an input layout, a
 * Compose host, a submit button and a slot for an OnboardingViewModel; a subclass supplies
 * setViewModel and the view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel;

public abstract class OnboardingPostcodeBinding extends ViewDataBinding {
    public static final int LAYOUT_VERSION;
    /**
     * Never assigned in this class, so it stays null until something stores a model in it; code
     * reading it must cope with null.
     */
    public OnboardingViewModel viewModel;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final ComposeView composeView;
    public final Button submitButton;
    public final TextInputEditText emailInput;

    static {
        LAYOUT_VERSION = 0;
    }

    public OnboardingPostcodeBinding(DataBindingComponent dataBindingComponent, View view, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ComposeView composeView, Button button, TextInputEditText textInputEditText2) {
        super(1, view, dataBindingComponent);
        this.nameInput = textInputEditText;
        this.nameLayout = textInputLayout;
        this.composeView = composeView;
        this.submitButton = button;
        this.emailInput = textInputEditText2;
    }

    /**
     * The only entry point this type declares for handing over a model; how it is stored and when
     * views refresh is left to the implementing class.
     */
    public abstract void setViewModel(OnboardingViewModel onboardingViewModel);
}
