/*
 * Extends the binding base class with one public, untyped data field.
 */
package app.databinding;

import android.view.View;

public abstract class AbstractItemBinding extends androidx.databinding.ViewDataBinding {

    public Object data;

    public AbstractItemBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
