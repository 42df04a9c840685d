/*
 * Abstract data-binding base for a layout that shows a BonusPassFlexViewModel. It keeps final
 * references to eleven views that a subclass constructor passes in, and it leaves setViewModel for
 * the subclass to implement. The viewModel field starts as null, and this class never assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.abos.BonusPassFlexViewModel;

import com.kizitonwose.calendarview.CalendarView;

public abstract class AbosBindingBase extends ViewDataBinding {

    public static final int layoutId = 0;

    /**
     * Holds the model last passed to setViewModel. It is null until then, so any code reading it
     * sees null until a model is set.
     */
    public BonusPassFlexViewModel viewModel;

    public final AppCompatImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView dateText;

    public final TextView statusText;

    public final Button actionButton;

    public final TextView detailText;

    public final TextView footerText;

    public final TextView noteText;

    public final CalendarView calendarView;

    public AbosBindingBase(final DataBindingComponent _bindingComponent, final View _root, final AppCompatImageView iconView, final TextView titleText, final TextView subtitleText, final TextView priceText, final TextView dateText, final TextView statusText, final Button actionButton, final TextView detailText, final TextView footerText, final TextView noteText, final CalendarView calendarView) {
        // Uses the library argument order (component, root, count) and reserves one observable
        // slot for change registration.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.calendarView = calendarView;
    }

    public abstract void setViewModel(final BonusPassFlexViewModel viewModel);
}
