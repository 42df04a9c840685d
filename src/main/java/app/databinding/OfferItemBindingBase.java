/*
 * Holds the seven views of one offer row as final fields, each set once by the protected
 * constructor, so only subclasses can create it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of an offer row: its texts, the info button and the selection check box. The subclass binds
 * the offer state kept in item.
 */
public abstract class OfferItemBindingBase extends ViewDataBinding {
    public final TextView descriptionView;
    public final ImageView infoButton;
    public final TextView hintView;
    public final TextView noteView;
    public final AppCompatCheckBox selectionCheckBox;
    public final TextView titleView;
    public final TextView priceView;
    /**
     * Because this is typed as Object, a subclass must cast it before reading any offer state. It
     * stays null until assigned.
     */
    public Object item;

    /**
     * Five parameters are TextViews, so swapping two of them still compiles but binds the wrong
     * view.
     */
    protected OfferItemBindingBase(DataBindingComponent bindingComponent, View root, TextView descriptionView,
                                   ImageView infoButton, TextView hintView, TextView noteView,
                                   AppCompatCheckBox selectionCheckBox, TextView titleView, TextView priceView) {
        super(bindingComponent, root, 2);
        this.descriptionView = descriptionView;
        this.infoButton = infoButton;
        this.hintView = hintView;
        this.noteView = noteView;
        this.selectionCheckBox = selectionCheckBox;
        this.titleView = titleView;
        this.priceView = priceView;
    }
}
