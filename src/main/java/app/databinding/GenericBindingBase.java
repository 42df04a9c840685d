/*
 * Abstract binding base that forwards its slot count, root view and binding component unchanged to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GenericBindingBase extends ViewDataBinding {

    public GenericBindingBase(final int localFieldCount, final View root, final Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
