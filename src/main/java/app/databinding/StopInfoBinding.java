/*
 * Abstract base of the data binding for the notes_view layout, holding its icon, container and
 * title views plus a TripNotesViewModel set by subclasses through setViewModel; the static inflate
 * creates an instance from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel;

public abstract class StopInfoBinding extends androidx.databinding.ViewDataBinding {
    public TripNotesViewModel viewModel;

    public StopInfoBinding(androidx.databinding.DataBindingComponent component, View view,
                              AppCompatImageView icon,
                              ConstraintLayout container,
                              TextView titleText) {
        super(component, view, 4);

        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TripNotesViewModel viewModel);

    /** Inflates notes_view, whose binding this is. */
    public static StopInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic in its return type, so the binding registered for
        // notes_view must be a StopInfoBinding or the implicit cast throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.notes_view, root, attachToRoot);
    }

    public final AppCompatImageView icon;
    public final ConstraintLayout container;
    public final TextView titleText;

    public static final int bindingVersion = 0;
}
