/*
 * Holds the one AppCompatImageView of an image layout and declares no variables; the constructor
 * passes 0, the root and the binding component up and stores the view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public ImageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final AppCompatImageView imageView) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
    }

    // Views
    public final AppCompatImageView imageView;
}
