/*
 * Abstract base for a refund ticket detail layout. It keeps nineteen views and one included
 * ProfileBindingBase as final fields, plus the RefundTicketViewModel that a subclass stores
 * through setModel. The fields are only assigned here; all binding logic belongs to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ItemDetailBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Constant zero, set once in the static block.
     */
    public static final int bindingFlags;

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView timeText;
    public final LinearLayout detailsLayout;
    public final TextView hintText;
    public final TextView errorText;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputField;
    public final AppCompatImageView iconView;
    public final TextView counterText;
    public final TextView helperText;
    /**
     * Typed as ProfileBindingBase rather than as a View, unlike every other final field here.
     */
    public final ProfileBindingBase actionBinding;
    public final TextView totalText;
    public final TextView feeText;
    public final Button submitButton;
    public final View dividerView;
    public final TextView footerText;

    /**
     * Public and mutable, unlike the final view fields; setModel is the declared way to change it.
     */
    public RefundTicketViewModel model;

    static {
        bindingFlags = 0;
    }

    /**
     * Each parameter goes to the field of the same name. Many share the TextView type, so passing
     * two of them in the wrong order compiles and silently swaps views.
     */
    public ItemDetailBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView dateText, TextView timeText, LinearLayout detailsLayout, TextView hintText, TextView errorText, TextInputLayout inputLayout, TextInputEditText inputField, AppCompatImageView iconView, TextView counterText, TextView helperText, ProfileBindingBase actionBinding, TextView totalText, TextView feeText, Button submitButton, View dividerView, TextView footerText) {
        // Passes 4 as the first argument, where HomeBindingBase and HomeDrawerBindingBase pass 0.
        super(
                4, _root, _bindingComponent
        );
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.detailsLayout = detailsLayout;
        this.hintText = hintText;
        this.errorText = errorText;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.iconView = iconView;
        this.counterText = counterText;
        this.helperText = helperText;
        this.actionBinding = actionBinding;
        this.totalText = totalText;
        this.feeText = feeText;
        this.submitButton = submitButton;
        this.dividerView = dividerView;
        this.footerText = footerText;
    }

    public abstract void setModel(RefundTicketViewModel model);
}
