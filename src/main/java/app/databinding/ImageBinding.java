package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.r_2;

/**
 * Base binding with one AppCompatImageView, assigned once in the constructor.
 */
public abstract class ImageBinding extends r_2 {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public ImageBinding(final androidx.databinding.f_2 bindingComponent, final View root, final AppCompatImageView imageView) {
        super(0, root, bindingComponent);
        this.imageView = imageView;
    }

    // Views
    public final AppCompatImageView imageView;
}
