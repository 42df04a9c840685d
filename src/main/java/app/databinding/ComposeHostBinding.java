/*
 * Abstract data-binding base for a layout with one ComposeView, kept in a public final field so
 * callers can attach Compose content; the constructor forwards root and component to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ComposeView composeView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ComposeHostBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(0, root, bindingComponent);
        this.composeView = composeView;
    }
}
