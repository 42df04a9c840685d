/*
 * Abstract data-binding holder for a layout with a text input inside a TextInputLayout and a
 * confirm button. It adds a nullable PhoneNumberViewModel that concrete subclasses receive through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.cico.PhoneNumberViewModel;

public abstract class BaseCicoBinding extends ViewDataBinding {

    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final Button confirmButton;

    @Nullable
    public PhoneNumberViewModel viewModel;

    /**
     * The three views are stored as given, and the root and binding component go to the
     * ViewDataBinding constructor.
     */
    public BaseCicoBinding(DataBindingComponent bindingComponent, View root, TextInputEditText inputEditText, TextInputLayout inputLayout, Button confirmButton) {
        super(2, root, bindingComponent);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.confirmButton = confirmButton;
    }

    public static final int layoutId = 0;

    public abstract void setViewModel(@Nullable PhoneNumberViewModel viewModel);
}
