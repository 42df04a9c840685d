package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a dialog's button bar: the close icon, the compose content and the continue button.
 */
public abstract class ButtonsBaseBinding extends ViewDataBinding {
    public final ImageView cancelButton;
    public final ComposeView composeContainer;
    public final Button continueButton;

    protected ButtonsBaseBinding(DataBindingComponent bindingComponent, View root, ImageView cancelButton,
                                 ComposeView composeContainer, Button continueButton) {
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.composeContainer = composeContainer;
        this.continueButton = continueButton;
    }
}
