/*
 * Abstract data-binding base for a settings screen, keeping final references to its switches,
 * buttons, texts and an email input with its layout, plus a settable SettingsViewModel.
 * CheckedChangeListener reads messageSwitch and realtimeSwitch from a binding of this type,
 * together with viewModel. It copies the switch state into the view model's LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileBinding extends androidx.databinding.ViewDataBinding {
    public static final int INIT_MARKER;
    public final SwitchCompat messageSwitch;
    public final SwitchCompat pushSwitch;
    public final SwitchCompat cicoSwitch;
    public final SwitchCompat archiveSwitch;
    public final Button loginButton;
    public final Button logoutButton;
    public final SwitchCompat realtimeSwitch;
    public final Button zalririxButton;
    public final Button testButton;
    public final Button resetButton;
    public final TextView zalririxUserText;
    public final TextView versionText;
    public final Button archiveButton;
    public final Button timeShiftButton;
    public final SwitchCompat debugSwitch;
    public final Button debugButton;
    public final Button clearButton;
    public final SwitchCompat traceSwitch;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final Button submitButton;
    /**
     * Not final and not set by the constructor, so it is null until assigned;
     * CheckedChangeListener reads it at each event and skips the write while it is null.
     */
    public SettingsViewModel viewModel;

    static {
        INIT_MARKER = 0;
    }

    /**
     * The twenty-one view arguments map one to one onto the fields in declaration order. Most
     * share SwitchCompat, Button or TextView types, so a swapped argument compiles and binds the
     * wrong view.
     */
    public ProfileBinding(androidx.databinding.DataBindingComponent androidxDatabindingBindingComponent, View decorView, SwitchCompat messageSwitch, SwitchCompat pushSwitch, SwitchCompat cicoSwitch, SwitchCompat archiveSwitch, Button loginButton, Button logoutButton, SwitchCompat realtimeSwitch, Button zalririxButton, Button testButton, Button resetButton, TextView zalririxUserText, TextView versionText, Button archiveButton, Button timeShiftButton, SwitchCompat debugSwitch, Button debugButton, Button clearButton, SwitchCompat traceSwitch, TextInputEditText emailInput, TextInputLayout emailLayout, Button submitButton) {
        super(8, decorView, androidxDatabindingBindingComponent);
        this.messageSwitch = messageSwitch;
        this.pushSwitch = pushSwitch;
        this.cicoSwitch = cicoSwitch;
        this.archiveSwitch = archiveSwitch;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.realtimeSwitch = realtimeSwitch;
        this.zalririxButton = zalririxButton;
        this.testButton = testButton;
        this.resetButton = resetButton;
        this.zalririxUserText = zalririxUserText;
        this.versionText = versionText;
        this.archiveButton = archiveButton;
        this.timeShiftButton = timeShiftButton;
        this.debugSwitch = debugSwitch;
        this.debugButton = debugButton;
        this.clearButton = clearButton;
        this.traceSwitch = traceSwitch;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(SettingsViewModel settingsViewModel);
}
