/*
 * Abstract base for bindings whose only exposed view is a ComposeView, stored after passing 0 and
 * the root to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final ComposeView composeView;

    static {
        NO_FLAGS = 0;
    }

    public ComposeBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(0, root, bindingComponent);
        this.composeView = composeView;
    }
}
