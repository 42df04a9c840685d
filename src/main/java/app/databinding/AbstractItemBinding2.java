/*
 * Holds the views of a list-item layout for the data binding library: six final view fields are
 * set once by whichever of three constructors built the binding, and a mutable model reference
 * sits beside them. The three constructors take the same six views in different orders and with
 * different concrete types. A field's declared type can therefore be wider than the object it
 * holds, so code that casts a field must know which constructor produced the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.BaseViewModel;

public abstract class AbstractItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    /**
     * Holds a Button, an AppCompatImageView or any View, depending on the constructor used. Cast
     * it only when the constructing layout is known.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View separator;
    /**
     * Holds a LinearLayout or an AppCompatImageView, depending on the constructor, so it is typed
     * as a plain View.
     */
    @NonNull
    public final View footer;

    /**
     * No constructor assigns this field, so it stays null until something outside sets it.
     */
    public BaseViewModel model;

    public AbstractItemBinding2(DataBindingComponent bindingComponent, View root, TextView labelText,
                                Button divider, TextView subtitleText, ConstraintLayout rootLayout,
                                View separator, LinearLayout footer) {
        super(0, root, bindingComponent);
        this.labelText = labelText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.footer = footer;
    }

    public AbstractItemBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView divider,
                                TextView labelText, TextView subtitleText, View separator,
                                AppCompatImageView footer, ConstraintLayout rootLayout) {
        super(0, root, bindingComponent);
        this.divider = divider;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.footer = footer;
        this.rootLayout = rootLayout;
    }

    public AbstractItemBinding2(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout,
                                LinearLayout footer, TextView labelText,
                                TextView subtitleText, AppCompatImageView divider,
                                TextView separator) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.footer = footer;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.separator = separator;
    }
}
