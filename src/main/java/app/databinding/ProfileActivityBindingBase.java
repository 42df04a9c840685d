/*
 * Abstract base for the profile overview binding. It stores fifteen views, among them an ad banner
 * slot, the about, account, connected-user and data containers, and their icons and texts. It also
 * keeps a ProfileOverviewViewModel that a subclass sets through setViewModel. Each view is final
 * and taken from the constructor argument in the same position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel;

public abstract class ProfileActivityBindingBase extends ViewDataBinding {
    public static final int NONE;
    /**
     * Left non-final and unset here, so that a subclass's setViewModel can assign it after
     * construction.
     */
    public ProfileOverviewViewModel mViewModel;
    public final FrameLayout adSlotBanner;
    public final ConstraintLayout aboutContainer;
    public final AppCompatImageView aboutIcon;
    public final View dividerView;
    public final TextView aboutTitle;
    public final ConstraintLayout accountContainer;
    public final ConstraintLayout connectedUserContainer;
    public final AppCompatImageView profileIcon;
    public final TextView connectedUserEmail;
    public final TextView connectedUserGreeting;
    public final ConstraintLayout dataContainer;
    public final TextView titleText;
    public final AppCompatImageView iconView;
    public final TextView subtitleText;
    public final View footerView;

    static {
        NONE = 0;
    }

    public ProfileActivityBindingBase(DataBindingComponent _bindingComponent, View _root, FrameLayout adSlotBanner
            , ConstraintLayout aboutContainer, AppCompatImageView aboutIcon, View dividerView
            , TextView aboutTitle, ConstraintLayout accountContainer, ConstraintLayout connectedUserContainer
            , AppCompatImageView profileIcon, TextView connectedUserEmail, TextView connectedUserGreeting
            , ConstraintLayout dataContainer, TextView titleText, AppCompatImageView iconView
            , TextView subtitleText, View footerView) {
        // Reserves three observable slots, 0 to 2, for a subclass's registrations. A slot id of 3
        // or more has no room here.
        super(3, _root, _bindingComponent);
        // The assignments follow the parameter order exactly. A subclass that passes two views of
        // the same type in swapped positions, such as aboutIcon and profileIcon, would bind each
        // to the other's field without any compile error.
        this.adSlotBanner = adSlotBanner;
        this.aboutContainer = aboutContainer;
        this.aboutIcon = aboutIcon;
        this.dividerView = dividerView;
        this.aboutTitle = aboutTitle;
        this.accountContainer = accountContainer;
        this.connectedUserContainer = connectedUserContainer;
        this.profileIcon = profileIcon;
        this.connectedUserEmail = connectedUserEmail;
        this.connectedUserGreeting = connectedUserGreeting;
        this.dataContainer = dataContainer;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
    }
    public abstract void setViewModel(ProfileOverviewViewModel viewModel);
}
