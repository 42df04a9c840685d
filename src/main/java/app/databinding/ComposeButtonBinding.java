/*
 * Abstract base binding that holds a layout's icon, ComposeView and action button as final fields
 * and passes 0 and the root to ViewDataBinding. It defines none of the binding callbacks itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeButtonBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final Button actionButton;

    public final ImageView icon;

    public final ComposeView composeView;

    static {
        NO_FLAGS = 0;
    }

    public ComposeButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView icon, ComposeView composeView, Button actionButton) {
        super(0, root, bindingComponent);
        this.icon = icon;
        this.composeView = composeView;
        this.actionButton = actionButton;
    }
}
