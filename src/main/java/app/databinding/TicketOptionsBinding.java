/*
 * Abstract binding for a ticket-options layout. It holds the layout's views in public final fields
 * (six radio options, two switches, three buttons, a ComposeView host, and various texts and
 * containers) plus a TicketOptionsViewModel slot. The constructor passes the component, the root
 * and 18 to ViewDataBinding, then stores each view as given. Binding logic, including
 * setViewModel, belongs to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TicketOptionsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView titleText;
    public final RadioGroup optionGroup;
    /**
     * optionFirst to optionSixth are six separate RadioButton fields, not an array, so code that
     * walks the options must name each one.
     */
    public final RadioButton optionFirst;
    public final TextView labelText;
    public final Button confirmButton;
    public final RadioButton optionSecond;
    public final LinearLayout optionsLayout;
    public final AppCompatImageView iconView;
    public final RadioButton optionThird;
    public final RadioButton optionFourth;
    public final RadioButton optionFifth;
    public final TextView noteText;
    public final Button cancelButton;
    public final LinearLayout footerLayout;
    public final TextView dateText;
    public final TextView timeText;
    public final RadioButton optionSixth;
    /**
     * Hosts Jetpack Compose content inside this view-based layout.
     */
    public final ComposeView composeView;
    public final ImageView logoView;
    public final TextView priceText;
    public final TextView priceLabelText;
    public final TextView validityText;
    public final SwitchCompat autoRenewSwitch;
    public final TextView summaryText;
    public final AppCompatImageButton infoButton;
    public final TextView detailText;
    public final LinearLayout detailLayout;
    public final SwitchCompat reminderSwitch;
    public final Button buyButton;
    public final TextView errorText;
    public final TextView hintText;
    /**
     * Not final and not assigned in this class, so it stays null until something sets it.
     */
    public TicketOptionsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Thirty-one views arrive by position, and many share a type: six RadioButtons, twelve
     * TextViews, three Buttons, three LinearLayouts and two SwitchCompats. Two same-typed
     * arguments given in the wrong order compile but store each view in the other's field.
     */
    public TicketOptionsBinding(
            DataBindingComponent bindingComponent,
            View root,
            TextView titleText,
            RadioGroup optionGroup,
            RadioButton optionFirst,
            TextView labelText,
            Button confirmButton,
            RadioButton optionSecond,
            LinearLayout optionsLayout,
            AppCompatImageView iconView,
            RadioButton optionThird,
            RadioButton optionFourth,
            RadioButton optionFifth,
            TextView noteText,
            Button cancelButton,
            LinearLayout footerLayout,
            TextView dateText,
            TextView timeText,
            RadioButton optionSixth,
            ComposeView composeView,
            ImageView logoView,
            TextView priceText,
            TextView priceLabelText,
            TextView validityText,
            SwitchCompat autoRenewSwitch,
            TextView summaryText,
            AppCompatImageButton infoButton,
            TextView detailText,
            LinearLayout detailLayout,
            SwitchCompat reminderSwitch,
            Button buyButton,
            TextView errorText,
            TextView hintText
    ) {
        super(bindingComponent, root, 18);
        this.titleText = titleText;
        this.optionGroup = optionGroup;
        this.optionFirst = optionFirst;
        this.labelText = labelText;
        this.confirmButton = confirmButton;
        this.optionSecond = optionSecond;
        this.optionsLayout = optionsLayout;
        this.iconView = iconView;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
        this.optionFifth = optionFifth;
        this.noteText = noteText;
        this.cancelButton = cancelButton;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.optionSixth = optionSixth;
        this.composeView = composeView;
        this.logoView = logoView;
        this.priceText = priceText;
        this.priceLabelText = priceLabelText;
        this.validityText = validityText;
        this.autoRenewSwitch = autoRenewSwitch;
        this.summaryText = summaryText;
        this.infoButton = infoButton;
        this.detailText = detailText;
        this.detailLayout = detailLayout;
        this.reminderSwitch = reminderSwitch;
        this.buyButton = buyButton;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    /**
     * Abstract, so each concrete subclass supplies the body.
     */
    public abstract void setViewModel(TicketOptionsViewModel viewModel);
}
