/*
 * Base type for a ticket layout binding. It keeps the ten views handed to its constructor as final
 * fields and a nullable CicoViewModel in ticket, and leaves setTicket to a subclass, which decides
 * how the model reaches the views. It passes 1 as the first ViewDataBinding constructor argument
 * and the given DataBindingComponent as the third.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CicoViewModel;

public abstract class TicketBinding extends ViewDataBinding {

    public static final int sVersion = 0;
    @androidx.annotation.NonNull
    public final TextView title;
    @androidx.annotation.NonNull
    public final TextView subtitle;
    @androidx.annotation.NonNull
    public final TextView price;
    @androidx.annotation.NonNull
    public final LinearLayout detailsLayout;
    @androidx.annotation.NonNull
    public final TextView fromText;
    @androidx.annotation.NonNull
    public final TextView toText;
    @androidx.annotation.NonNull
    public final TextView durationText;
    @androidx.annotation.NonNull
    public final AppCompatImageView icon;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final FrameLayout frame;
    /**
     * This class never assigns the field, so setting it is left to subclasses, and readers must
     * allow null.
     */
    @Nullable
    public CicoViewModel ticket;

    public TicketBinding(DataBindingComponent bindingComponent, View view, TextView title, TextView subtitle, TextView price, LinearLayout detailsLayout, TextView fromText, TextView toText, TextView durationText, AppCompatImageView icon, ConstraintLayout rootLayout, FrameLayout frame) {
        super(1, view, bindingComponent);
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.detailsLayout = detailsLayout;
        this.fromText = fromText;
        this.toText = toText;
        this.durationText = durationText;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.frame = frame;
    }

    /**
     * Declared abstract, so each concrete binding supplies its own handling, including the null
     * that the annotation allows.
     */
    public abstract void setTicket(@Nullable CicoViewModel ticket);
}
