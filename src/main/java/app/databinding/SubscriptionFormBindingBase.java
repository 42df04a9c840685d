/*
 * Abstract base for a subscription purchase form binding. Final fields hold the form's views and
 * its included section title binding, and a public field holds the view model that a subclass
 * stores in setSubscription. inflate builds a binding from a LayoutInflater. All flow of data into
 * the views belongs to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the subscription form layout. It holds sixteen views, an included section title binding
 * and the AboPurchaseOverviewViewModel passed to setSubscription.
 */
public abstract class SubscriptionFormBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Constant zero, set once in the static block.
     */
    public static final int bindingFlag;

    public final TextView headerText;
    public final LinearLayout contentLayout;
    public final Button confirmButton;
    public final TextView priceText;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final TextView emailError;
    /**
     * Of the sixteen final fields, this one is a SectionTitleBinding rather than a View, which
     * leaves fifteen views.
     */
    public final SectionTitleBinding details;
    public final Button cancelButton;
    public final LinearLayout optionsLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final SwitchCompat autoRenewSwitch;
    public final TextView thirdLabel;
    public final SwitchCompat notifySwitch;
    public final TextView footerText;

    public AboPurchaseOverviewViewModel subscription;

    static {
        bindingFlag = 0;
    }

    /**
     * Each argument goes to the field of the same name in order. With two Buttons, two
     * LinearLayouts, two SwitchCompats and seven TextViews, swapped arguments of one type compile
     * and wire the wrong views. The first super argument is 13.
     */
    public SubscriptionFormBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView headerText, LinearLayout contentLayout, Button confirmButton, TextView priceText, TextInputLayout emailLayout, TextInputEditText emailInput, TextView emailError, SectionTitleBinding details, Button cancelButton, LinearLayout optionsLayout, TextView firstLabel, TextView secondLabel, SwitchCompat autoRenewSwitch, TextView thirdLabel, SwitchCompat notifySwitch, TextView footerText) {
        super(
                13, _root, _bindingComponent
        );
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
        this.priceText = priceText;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.emailError = emailError;
        this.details = details;
        this.cancelButton = cancelButton;
        this.optionsLayout = optionsLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.autoRenewSwitch = autoRenewSwitch;
        this.thirdLabel = thirdLabel;
        this.notifySwitch = notifySwitch;
        this.footerText = footerText;
    }

    public abstract void setSubscription(AboPurchaseOverviewViewModel subscription);

    /** Inflates abo_purchase_overview_activity, which the mapper binds to AboOverviewBinding. */
    public static SubscriptionFormBindingBase inflate(android.view.LayoutInflater inflater) {
        // The parent is null and attachToParent is false, so the returned root is not attached to
        // any parent. The generic result is cast to this type, so a binding of another class
        // throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.abo_purchase_overview_activity, null, false);
    }
}
