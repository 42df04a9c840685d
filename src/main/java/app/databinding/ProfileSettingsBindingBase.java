/*
 * Abstract base for a profile settings layout: it keeps nine views as final fields and the
 * ProfileViewModel that subclasses store through setProfile, with no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel;

public abstract class ProfileSettingsBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlag;

    public final Button actionButton;
    public final View headerView;
    public final TextView titleText;
    public final View separatorView;
    public final View panelView;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final View footerView;
    public final TextView footerText;

    /**
     * Public and mutable, unlike the views; setProfile is the declared setter.
     */
    public ProfileViewModel profile;

    static {
        bindingFlag = 0;
    }

    /**
     * Fields are filled in parameter order. The two RadioButtons and the several plain Views share
     * types, so swapped arguments compile and bind the wrong views. The first super argument is 3.
     */
    public ProfileSettingsBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button actionButton, View headerView, TextView titleText, View separatorView, View panelView, RadioButton optionOne, RadioButton optionTwo, View footerView, TextView footerText) {
        super(
                3, _root, _bindingComponent
        );
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.titleText = titleText;
        this.separatorView = separatorView;
        this.panelView = panelView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.footerView = footerView;
        this.footerText = footerText;
    }

    public abstract void setProfile(ProfileViewModel profile);
}
