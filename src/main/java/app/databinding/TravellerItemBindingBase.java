/*
 * Holds the seven views of a traveller card layout as public final fields for a data-binding
 * subclass, plus a mutable item slot. The constructor stores each view once, and nothing here
 * reads or updates them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a traveller card: name, avatar, badge, customer number, ticket holder, age category and
 * fare. The subclass binds the traveller card model kept in item.
 */
public abstract class TravellerItemBindingBase extends ViewDataBinding {
    public final TextView customerNumberText;
    /**
     * Held as a plain View, so the badge may be any view type.
     */
    public final View currentUserBadge;
    public final ImageView avatarImage;
    public final TextView ticketHolderText;
    public final TextView ageCategoryText;
    public final TextView fareText;
    public final TextView fullnameText;
    /**
     * Untyped and not set by the constructor, so it stays null until something assigns it.
     */
    public Object item;

    protected TravellerItemBindingBase(DataBindingComponent bindingComponent, View root, TextView customerNumberText,
                                       View currentUserBadge, ImageView avatarImage, TextView ticketHolderText,
                                       TextView ageCategoryText, TextView fareText, TextView fullnameText) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.customerNumberText = customerNumberText;
        this.currentUserBadge = currentUserBadge;
        this.avatarImage = avatarImage;
        this.ticketHolderText = ticketHolderText;
        this.ageCategoryText = ageCategoryText;
        this.fareText = fareText;
        this.fullnameText = fullnameText;
    }
}
