/*
 * Binding for a layout with one label and no variables or observed fields. invalidateAll sets a
 * single bit and requests a rebind, and executeBindings only clears the flags, so this class never
 * writes to the label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleTextBinding extends ViewDataBinding {
  public static final int defaultId = 0;

  public final TextView label;

  // dirty flag
  public long dirtyFlags;
  public SingleTextBinding(DataBindingComponent bindingComponent, View root, TextView label) {
    super(bindingComponent, root, 0
    );
    this.label = label;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

   @Override
  public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

   @Override
  public final boolean setVariable( int variableId,  Object variable)  {
    // No id is checked, so every variable id is reported as set even though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

}
