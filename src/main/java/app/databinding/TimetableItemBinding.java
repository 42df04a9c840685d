/*
 * Holds the views of a row bound to a TripLegViewModel as final public fields, together with a
 * model slot. The class has no setter, getter or binding logic of its own. The constructor copies
 * every view argument into the field of the same name. Filling mViewModel and pushing values into
 * the views is left to a subclass or caller.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.timetable.TripLegViewModel;

public abstract class TimetableItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public and not final, with no accessor here, so it is read and written directly and stays
     * null until assigned.
     */
    public TripLegViewModel mViewModel;

    public final LinearLayout actionRow;

    public final TextView arrivalText;

    public final AppCompatImageView arrowIcon;

    public final AppCompatImageView backButton;

    /**
     * The four separators are typed as plain View, so any view type is accepted for them without a
     * compile error.
     */
    public final View bottomSeparator;

    public final LinearLayout bottomRow;

    public final AppCompatImageView closeIcon;

    /**
     * A ComposeView, so this row can host Compose content alongside its classic views.
     */
    public final ComposeView composeHost;

    public final ConstraintLayout contentLayout;

    public final TextView delayText;

    /**
     * divider and spacer are both Space, so they can be swapped in the constructor without a
     * compile error.
     */
    public final Space divider;

    public final TextView durationText;

    public final TextView departureText;

    public final LinearLayout extraRow;

    public final AppCompatImageView favoriteIcon;

    public final ConstraintLayout footerLayout;

    /**
     * A LinearLayout like actionRow, bottomRow and extraRow, despite the Layout suffix it shares
     * with the ConstraintLayout fields.
     */
    public final LinearLayout headerLayout;

    public final AppCompatImageView infoIcon;

    public final AppCompatImageView linkIcon;

    public final TextView linkText;

    public final AppCompatImageView logoImage;

    public final View leftSeparator;

    public final TextView lineText;

    public final AppCompatImageView menuIcon;

    public final AppCompatImageView moreIcon;

    public final ConstraintLayout noteLayout;

    public final TextView noteText;

    public final TextView platformText;

    /**
     * progressIcon and statusIcon are plain ImageView rather than AppCompatImageView, so the
     * compiler rejects an AppCompatImageView-typed argument passed in their place, and the
     * reverse.
     */
    public final ImageView progressIcon;

    public final ConstraintLayout progressLayout;

    public final AppCompatImageView refreshIcon;

    public final View rightSeparator;

    public final ConstraintLayout routeLayout;

    public final SeekBar seekBar;

    public final AppCompatImageView shareIcon;

    public final Space spacer;

    public final ImageView statusIcon;

    public final ConstraintLayout stopLayout;

    public final TextView subtitleText;

    public final TextView timeText;

    public final View topSeparator;

    public final TextView titleText;

    public final AppCompatImageView warningIcon;

    /**
     * The parameter order follows neither the field order nor a grouping by type: the separators
     * come bottom, left, right, top, and titleText is second to last. Twelve AppCompatImageView,
     * eleven TextView, six ConstraintLayout and four LinearLayout parameters share a type within
     * their group, so transposing two of a group compiles and binds the wrong view.
     */
    public TimetableItemBinding(final androidx.databinding.DataBindingComponent _bindingComponent, final View _root,
                                final AppCompatImageView backButton, final Space divider,
                                final TextView arrivalText, final TextView delayText,
                                final AppCompatImageView arrowIcon, final TextView durationText,
                                final AppCompatImageView closeIcon, final ConstraintLayout contentLayout,
                                final AppCompatImageView favoriteIcon, final AppCompatImageView infoIcon,
                                final AppCompatImageView linkIcon, final LinearLayout actionRow,
                                final AppCompatImageView logoImage, final ComposeView composeHost,
                                final View bottomSeparator, final View leftSeparator, final View rightSeparator,
                                final View topSeparator, final AppCompatImageView menuIcon,
                                final ConstraintLayout footerLayout, final TextView departureText,
                                final ConstraintLayout noteLayout, final ConstraintLayout progressLayout,
                                final AppCompatImageView moreIcon, final LinearLayout bottomRow,
                                final TextView linkText, final TextView lineText, final TextView noteText,
                                final TextView platformText, final TextView subtitleText,
                                final ConstraintLayout routeLayout, final ImageView progressIcon,
                                final SeekBar seekBar, final LinearLayout extraRow, final Space spacer,
                                final LinearLayout headerLayout, final AppCompatImageView refreshIcon,
                                final ImageView statusIcon, final AppCompatImageView shareIcon,
                                final TextView timeText, final ConstraintLayout stopLayout,
                                final TextView titleText, final AppCompatImageView warningIcon) {
        super(17, _root, _bindingComponent);
        // Each assignment copies one argument into its same-named field in parameter order. Every
        // final field must be set here or the class does not compile.
        this.backButton = backButton;
        this.divider = divider;
        this.arrivalText = arrivalText;
        this.delayText = delayText;
        this.arrowIcon = arrowIcon;
        this.durationText = durationText;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.favoriteIcon = favoriteIcon;
        this.infoIcon = infoIcon;
        this.linkIcon = linkIcon;
        this.actionRow = actionRow;
        this.logoImage = logoImage;
        this.composeHost = composeHost;
        this.bottomSeparator = bottomSeparator;
        this.leftSeparator = leftSeparator;
        this.rightSeparator = rightSeparator;
        this.topSeparator = topSeparator;
        this.menuIcon = menuIcon;
        this.footerLayout = footerLayout;
        this.departureText = departureText;
        this.noteLayout = noteLayout;
        this.progressLayout = progressLayout;
        this.moreIcon = moreIcon;
        this.bottomRow = bottomRow;
        this.linkText = linkText;
        this.lineText = lineText;
        this.noteText = noteText;
        this.platformText = platformText;
        this.subtitleText = subtitleText;
        this.routeLayout = routeLayout;
        this.progressIcon = progressIcon;
        this.seekBar = seekBar;
        this.extraRow = extraRow;
        this.spacer = spacer;
        this.headerLayout = headerLayout;
        this.refreshIcon = refreshIcon;
        this.statusIcon = statusIcon;
        this.shareIcon = shareIcon;
        this.timeText = timeText;
        this.stopLayout = stopLayout;
        this.titleText = titleText;
        this.warningIcon = warningIcon;
    }

}
