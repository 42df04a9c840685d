package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel3;

/**
 * Views of the ticket options screen: the class and period radio buttons with their icons, the trip
 * header and the continue button. The subclass binds the TravellerSelectionViewModel3 in viewModel.
 */
public abstract class TicketOptionsBindingBase extends ViewDataBinding {
    public final Button continueButton;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final ImageView firstIconView;
    public final RadioButton thirdRadioButton;
    public final ImageView secondIconView;
    public final TextView titleTextView;
    public final AppCompatImageView thirdIconView;
    public final RadioButton fourthRadioButton;
    public final ImageView travellerEdit;
    public final LinearLayout travellersTicketChoices;
    public final TextView headerTripOriginView;
    public final TextView tripDescriptionView;
    public TravellerSelectionViewModel3 viewModel;

    protected TicketOptionsBindingBase(DataBindingComponent bindingComponent, View root, Button continueButton,
                                       RadioButton firstRadioButton, RadioButton secondRadioButton,
                                       ImageView firstIconView, RadioButton thirdRadioButton, ImageView secondIconView,
                                       TextView titleTextView, AppCompatImageView thirdIconView,
                                       RadioButton fourthRadioButton, ImageView travellerEdit,
                                       LinearLayout travellersTicketChoices, TextView headerTripOriginView,
                                       TextView tripDescriptionView) {
        super(bindingComponent, root, 11);
        this.continueButton = continueButton;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.firstIconView = firstIconView;
        this.thirdRadioButton = thirdRadioButton;
        this.secondIconView = secondIconView;
        this.titleTextView = titleTextView;
        this.thirdIconView = thirdIconView;
        this.fourthRadioButton = fourthRadioButton;
        this.travellerEdit = travellerEdit;
        this.travellersTicketChoices = travellersTicketChoices;
        this.headerTripOriginView = headerTripOriginView;
        this.tripDescriptionView = tripDescriptionView;
    }

    public abstract void setViewModel(TravellerSelectionViewModel3 viewModel);
}
