/*
 * Holds the view references of a map overlay layout together with the StopDetailViewModel it
 * shows. Every view is handed in through the constructor and kept in a final field. The class
 * writes no values into those views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.map.StopDetailViewModel;

public abstract class MapOverlayBinding extends androidx.databinding.ViewDataBinding
{
    /**
     * Not final and not set by the constructor, so it stays null until assigned from outside.
     */
    public StopDetailViewModel mapItem;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout infoContainer;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView expandIcon;
    public final ConstraintLayout bottomContainer;
    public final View divider;
    public final Space topSpacer;
    public final View bottomDivider;
    public final TextView statusText;
    public final ConstraintLayout actionContainer;
    public final ImageView iconImage;
    public final Space bottomSpacer;
    public final TextView footerText;
    public final ImageView footerIcon;

    public MapOverlayBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView titleText, final TextView subtitleText, final ConstraintLayout infoContainer, final AppCompatImageView closeIcon, final AppCompatImageView expandIcon, final ConstraintLayout bottomContainer, final View divider, final Space topSpacer, final View bottomDivider, final TextView statusText, final ConstraintLayout actionContainer, final ImageView iconImage, final Space bottomSpacer, final TextView footerText, final ImageView footerIcon) {
        // The binding component and root go to the superclass with the count 9. The fifteen view
        // arguments are only stored, each in the field of the same name.
        super(bindingComponent, root, 9);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoContainer = infoContainer;
        this.closeIcon = closeIcon;
        this.expandIcon = expandIcon;
        this.bottomContainer = bottomContainer;
        this.divider = divider;
        this.topSpacer = topSpacer;
        this.bottomDivider = bottomDivider;
        this.statusText = statusText;
        this.actionContainer = actionContainer;
        this.iconImage = iconImage;
        this.bottomSpacer = bottomSpacer;
        this.footerText = footerText;
        this.footerIcon = footerIcon;
    }
}
