/*
 * Holds the views of a screen bound to a DepartureOptionsViewModel: six chips, two buttons and two
 * switches. The constructor copies each view into its final field once and does nothing else. The
 * setter is abstract and left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.chip.Chip;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

public abstract class HomeFragmentBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    /**
     * There is no getter, so readers use the public field, which stays null until something
     * assigns it.
     */
    public DepartureOptionsViewModel viewModel;

    public final Chip chipOne;

    public final Chip chipThree;

    public final Chip chipTwo;

    public final Chip chipFour;

    public final Chip chipFive;

    public final Chip chipSix;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final SwitchCompat notifySwitch;

    public final SwitchCompat toggleSwitch;

    /**
     * The parameter order differs from the field order: primary button, toggle switch, secondary
     * button, chips one to six, then notify switch. Buttons, chips and switches each share a type,
     * so a swap within a group compiles and binds the wrong view.
     */
    public HomeFragmentBinding(final androidx.databinding.DataBindingComponent _bindingComponent, final View _root,
                               final Button primaryButton, final SwitchCompat toggleSwitch,
                               final Button secondaryButton, final Chip chipOne, final Chip chipTwo,
                               final Chip chipThree, final Chip chipFour, final Chip chipFive, final Chip chipSix,
                               final SwitchCompat notifySwitch) {
        super(8, _root, _bindingComponent);
        this.primaryButton = primaryButton;
        this.toggleSwitch = toggleSwitch;
        this.secondaryButton = secondaryButton;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.chipFive = chipFive;
        this.chipSix = chipSix;
        this.notifySwitch = notifySwitch;
    }

    public abstract void setViewModel(DepartureOptionsViewModel vm);
}
