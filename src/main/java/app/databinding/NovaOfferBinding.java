/*
 * Holds the views of an offer row so callers can reach them without looking them up. A subclass
 * passes the inflated root and seventeen child views to the constructor. The constructor stores
 * each one in a public final field. A view model field sits alongside the views for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.NovaOfferViewModel;

public abstract class NovaOfferBinding extends ViewDataBinding {

    /**
     * Each view field keeps exactly the reference given to the constructor. Nothing here looks
     * views up or checks for null, so a null argument stays null.
     */
    public final Space spacer;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final AppCompatCheckBox selectionCheckBox;
    public final LinearLayout detailsLayout;
    public final TextView titleText;
    public final AppCompatCheckBox secondCheckBox;
    public final LinearLayout bodyLayout;
    public final TextView subtitleText;
    public final LinearLayout actionLayout;
    public final LinearLayout extraLayout;
    public final TextView priceText;
    public final ImageView iconImage;
    public final TextView amountText;
    public final AppCompatImageView endIcon;
    public final TextView statusText;
    public final View dividerView;

    /**
     * Unlike the view fields, this one is public and mutable. Nothing in this class reads it or
     * asks for a rebind when it is assigned.
     */
    public NovaOfferViewModel viewModel;

    public NovaOfferBinding(DataBindingComponent component, View root,
                              Space spacer,
                              LinearLayout headerLayout,
                              LinearLayout footerLayout,
                              AppCompatCheckBox selectionCheckBox,
                              LinearLayout detailsLayout,
                              TextView titleText,
                              AppCompatCheckBox secondCheckBox,
                              LinearLayout bodyLayout,
                              TextView subtitleText,
                              LinearLayout actionLayout,
                              LinearLayout extraLayout,
                              TextView priceText,
                              ImageView iconImage,
                              TextView amountText,
                              AppCompatImageView endIcon,
                              TextView statusText,
                              View dividerView) {
        // Java requires the superclass call to come first, so the view fields are still unset
        // while the superclass constructor runs.
        super(8, root, component);
        this.spacer = spacer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.selectionCheckBox = selectionCheckBox;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.secondCheckBox = secondCheckBox;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.extraLayout = extraLayout;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.amountText = amountText;
        this.endIcon = endIcon;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

}
