/*
 * Base for row bindings that expose a title text and two further views as fields. The model is
 * held as a BaseViewModel that subclasses cast to their own type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.business.BaseViewModel;

public abstract class RowTextBinding extends androidx.databinding.ViewDataBinding {

    public BaseViewModel itemModel;

    public final TextView titleText;
    /**
     * Typed as View so the constructors can take text views, linear layouts or image views.
     * Subclasses cast them back, and a TextView cast fails if the LinearLayout constructor was
     * used.
     */
    public final View detailRow;
    public final View actionRow;

    public RowTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText, TextView detailRow, AppCompatImageView actionRow) {
        super(1, root, bindingComponent);
        this.titleText = titleText;
        this.detailRow = detailRow;
        this.actionRow = actionRow;
    }

    public RowTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout detailRow, LinearLayout actionRow, TextView titleText) {
        super(0, root, bindingComponent);
        this.detailRow = detailRow;
        this.actionRow = actionRow;
        this.titleText = titleText;
    }

    /**
     * Java picks this overload over the first one when the last argument is statically a View.
     * StopItemBinding passes (View) bindings[3], so it lands here.
     */
    public RowTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleText, TextView detailRow, View actionRow) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.detailRow = detailRow;
        this.actionRow = actionRow;
    }
}
