/*
 * Holds the seven views of a traveller's offer summary, each fixed by the constructor, and an
 * untyped viewModel slot for a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a traveller's offer summary: price, summary, traveller name, icon and validity. The
 * subclass binds the offer view model kept in viewModel.
 */
public abstract class TicketDescriptionBindingBase extends ViewDataBinding {
    public final LinearLayout mainContent;
    public final TextView priceView;
    public final ImageView separator;
    public final TextView offerSummaryView;
    public final TextView travellerNameView;
    public final AppCompatImageView iconView;
    public final TextView validityView;
    /**
     * Typed as Object, so any value can be stored and readers must cast it; the constructor leaves
     * it null.
     */
    public Object viewModel;

    protected TicketDescriptionBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout mainContent,
                                           TextView priceView, ImageView separator, TextView offerSummaryView,
                                           TextView travellerNameView, AppCompatImageView iconView,
                                           TextView validityView) {
        // Zero observable slots are reserved, so this base gives the subclass no slots to track
        // observable fields in.
        super(bindingComponent, root, 0);
        // The parameters are positional and four of them are TextViews, so swapping any two of
        // those still compiles but wires the wrong view.
        this.mainContent = mainContent;
        this.priceView = priceView;
        this.separator = separator;
        this.offerSummaryView = offerSummaryView;
        this.travellerNameView = travellerNameView;
        this.iconView = iconView;
        this.validityView = validityView;
    }
}
