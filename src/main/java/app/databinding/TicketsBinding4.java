/*
 * Abstract base of a data binding for a timetable ticket options panel. Four RadioButtons, three
 * ImageViews, a Button, a thumbnail, a container and three texts are kept as public final fields,
 * along with a TimetableTicketOptionsViewModel that subclasses store through setViewModel. The
 * constructor only records the views and passes 11, the root view and the component to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsViewModel;

public abstract class TicketsBinding4 extends androidx.databinding.ViewDataBinding {
    /**
     * Null until an implementation's setViewModel assigns it; the base never reads it.
     */
    public TimetableTicketOptionsViewModel viewModel;
    public TicketsBinding4(androidx.databinding.DataBindingComponent component, View view,
                              Button button,
                              RadioButton firstRadio,
                              RadioButton secondRadio,
                              ImageView firstIcon,
                              RadioButton thirdRadio,
                              ImageView secondIcon,
                              TextView titleText,
                              AppCompatImageView thumbnail,
                              RadioButton fourthRadio,
                              ImageView thirdIcon,
                              LinearLayout container,
                              TextView subtitleText,
                              TextView footerText) {
        // Parameters are positional, and the four RadioButtons, three ImageViews and three
        // TextViews share types, so swapped arguments of the same type compile but bind the wrong
        // views.
        super(11, view, component);

        this.button = button;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.firstIcon = firstIcon;
        this.thirdRadio = thirdRadio;
        this.secondIcon = secondIcon;
        this.titleText = titleText;

        this.thumbnail = thumbnail;

        this.fourthRadio = fourthRadio;
        this.thirdIcon = thirdIcon;
        this.container = container;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(TimetableTicketOptionsViewModel viewModel);

    public final Button button;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final ImageView firstIcon;
    public final RadioButton thirdRadio;
    public final ImageView secondIcon;
    public final TextView titleText;

    public final AppCompatImageView thumbnail;

    public final RadioButton fourthRadio;
    public final ImageView thirdIcon;
    public final LinearLayout container;
    public final TextView subtitleText;
    public final TextView footerText;

    public static final int bindingVersion = 0;
}
