/*
 * Abstract base of a data binding for a SwissPass subscription card. It keeps the card, its
 * containers, title and footer texts and two ComposeViews as public final fields, plus an
 * AboOverviewViewModel that subclasses store through setViewModel. The constructor records the
 * seven views and passes the component, the root view and the value 6 to the super constructor; no
 * view is configured here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class SwissPassAbosBindingBase extends androidx.databinding.ViewDataBinding {
    public AboOverviewViewModel viewModel;

    public SwissPassAbosBindingBase(androidx.databinding.DataBindingComponent component, View view,
                           MaterialCardView card,
                           LinearLayout container,
                           TextView titleText,
                           ComposeView firstCompose,
                           ComposeView secondCompose,
                           TextView footerText,
                           LinearLayout footerContainer) {
        super(component, view, 6);

        this.card = card;
        this.container = container;
        this.titleText = titleText;

        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
    }

    /**
     * Nothing in this base reads the view model, so applying it to the views is left to
     * implementations.
     */
    public abstract void setViewModel(AboOverviewViewModel viewModel);

    public final MaterialCardView card;
    public final LinearLayout container;
    public final TextView titleText;

    public final ComposeView firstCompose;
    public final ComposeView secondCompose;
    public final TextView footerText;
    public final LinearLayout footerContainer;

    public static final int bindingVersion = 0;
}
