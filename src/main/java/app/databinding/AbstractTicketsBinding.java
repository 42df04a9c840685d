/*
 * Base for the ticket-order screen's binding. The constructor passes 19, the root view and the
 * binding component to the superclass before assigning any field. It then stores twenty-five views
 * of the inflated layout in final fields. A public viewModel field and an abstract setViewModel
 * let a subclass attach a TicketOrderViewModel; the class itself only exposes the views and does
 * not read or change them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractTicketsBinding extends ViewDataBinding {

    /**
     * Views are bound by position, and many parameters share a type. There are thirteen TextViews,
     * three Buttons, three plain Views, two SwitchCompats and two LinearLayouts. A swapped pair of
     * same-typed arguments still compiles but binds a field to the wrong view, so callers must
     * keep this exact order.
     */
    public AbstractTicketsBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
                                  View divider, Button confirmButton, ConstraintLayout rootLayout,
                                  SwitchCompat optionSwitch, Button actionButton,
                                  LinearLayout itemList, View itemDivider, TextView firstLabel,
                                  TextView secondLabel, TextView thirdLabel, View fourthDivider,
                                  TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
                                  TextView eighthLabel, SwitchCompat secondSwitch,
                                  LinearLayout secondList, TextView ninthLabel,
                                  TextView tenthLabel, MaterialCardView ticketCard,
                                  TextView eleventhLabel, Button extraButton,
                                  TextView twelfthLabel, TextView thirteenthLabel) {
        super(19, root, bindingComponent);

        this.titleText = titleText;
        this.divider = divider;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.optionSwitch = optionSwitch;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.itemDivider = itemDivider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthDivider = fourthDivider;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.secondSwitch = secondSwitch;
        this.secondList = secondList;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.ticketCard = ticketCard;
        this.eleventhLabel = eleventhLabel;
        this.extraButton = extraButton;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Public and mutable, and left null by the constructor. Code reading it must allow null until
     * something assigns it.
     */
    public TicketOrderViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwitchCompat optionSwitch;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout itemList;
    @NonNull
    public final View itemDivider;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final View fourthDivider;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView seventhLabel;
    @NonNull
    public final TextView eighthLabel;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final LinearLayout secondList;
    @NonNull
    public final TextView ninthLabel;
    @NonNull
    public final TextView tenthLabel;
    @NonNull
    public final MaterialCardView ticketCard;
    @NonNull
    public final TextView eleventhLabel;
    @NonNull
    public final Button extraButton;
    @NonNull
    public final TextView twelfthLabel;
    @NonNull
    public final TextView thirteenthLabel;


    /**
     * Abstract, so the concrete layout binding decides how the model is stored and how its views
     * follow it.
     */
    public abstract void setViewModel(TicketOrderViewModel viewModel);
}
