/*
 * Declares the abstract binding for the Cico requirements layout, holding ten views passed to its
 * constructor and a CicoRequirementsViewModel field. The views are final and fixed at
 * construction, while storing a model is left to setViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel;

public abstract class CicoRequirementsBinding extends ViewDataBinding {

    public static final int VIEW_FLAGS = 0;
    public final TextView titleText;
    public final Button confirmButton;
    public final Button declineButton;
    public final LinearLayout container;
    public final Button actionButton;
    public final TextView messageText;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final Button secondaryButton;
    public final SwitchCompat toggle;
    /**
     * Nothing in this class assigns this field, so it starts out null.
     */
    public CicoRequirementsViewModel viewModel;

    public CicoRequirementsBinding(DataBindingComponent component, View target, TextView titleText, Button confirmButton, Button declineButton, LinearLayout container, Button actionButton, TextView messageText, ImageView iconView, TextView subtitleText, Button secondaryButton, SwitchCompat toggle) {
        super(7, target, component);
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.declineButton = declineButton;
        this.container = container;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.toggle = toggle;
    }

    /**
     * Subclasses decide how a new model reaches the views; this class only declares the entry
     * point.
     */
    public abstract void setViewModel(CicoRequirementsViewModel viewModel);
}
