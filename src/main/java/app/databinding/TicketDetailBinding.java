/*
 * Abstract base of a data binding for a ticket detail card, exposing the layout's twenty-two views
 * as public final fields plus a TravellerTicketChoice field. The constructor only stores the views
 * in parameter order and forwards the component, the root view and the value 2 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice;

import com.google.android.material.card.MaterialCardView;

public abstract class TicketDetailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * No setter is declared here, so assignments go straight to the public field, and this class
     * never reads it.
     */
    public TravellerTicketChoice viewModel;

    public TicketDetailBinding(androidx.databinding.DataBindingComponent component, View view,
                                  FrameLayout root,
                                  View topDivider,
                                  TextView labelText,
                                  LinearLayout actionRow,
                                  AppCompatImageView iconStart,
                                  AppCompatImageView iconEnd,
                                  TextView valueText,
                                  View separatorTop,
                                  TextView detailText,
                                  ComposeView composeView,
                                  LinearLayout detailsContainer,
                                  LinearLayout priceContainer,
                                  LinearLayout footerContainer,
                                  TextView priceText,
                                  TextView titleText,
                                  LinearLayout rowOne,
                                  LinearLayout rowTwo,
                                  View separatorBottom,
                                  View separatorEnd,
                                  MaterialCardView card,
                                  ConstraintLayout contentLayout,
                                  LinearLayout bottomContainer) {
        // Views are matched to fields purely by position. Seven LinearLayouts, five TextViews,
        // four plain Views and two AppCompatImageViews share types, so a caller that swaps two
        // same-typed arguments still compiles but puts the wrong view into the field.
        super(component, view, 2);

        this.root = root;
        this.topDivider = topDivider;
        this.labelText = labelText;
        this.actionRow = actionRow;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.valueText = valueText;

        this.separatorTop = separatorTop;
        this.detailText = detailText;
        this.composeView = composeView;
        this.detailsContainer = detailsContainer;
        this.priceContainer = priceContainer;
        this.footerContainer = footerContainer;
        this.priceText = priceText;
        this.titleText = titleText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.separatorBottom = separatorBottom;
        this.separatorEnd = separatorEnd;
        this.card = card;
        this.contentLayout = contentLayout;
        this.bottomContainer = bottomContainer;
    }

    /**
     * All twenty-two fields are final and set once in the constructor, so the references cannot be
     * replaced later; a field is null only if the caller passed null.
     */
    public final FrameLayout root;
    public final View topDivider;
    public final TextView labelText;
    public final LinearLayout actionRow;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final TextView valueText;

    public final View separatorTop;
    public final TextView detailText;
    public final ComposeView composeView;
    public final LinearLayout detailsContainer;
    public final LinearLayout priceContainer;
    public final LinearLayout footerContainer;
    public final TextView priceText;
    public final TextView titleText;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final View separatorBottom;
    public final View separatorEnd;
    public final MaterialCardView card;
    public final ConstraintLayout contentLayout;
    public final LinearLayout bottomContainer;
}
