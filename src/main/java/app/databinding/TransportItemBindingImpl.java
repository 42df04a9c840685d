/*
 * Every override switches on variant so that one class serves three single-view layouts. w stores
 * a view model typed for the variant and sets bit 1, and k sets bit 2. c takes and clears the
 * bits, reads the view model and pushes its text or icon onto rootView. The viewModel field is
 * typed BaseViewModel, so the concrete type is checked only by the casts in w and c.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.business.BaseViewModel;
import ch.mnc.zvv.oneapp.business.common.NoteViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TransportMeansViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.TransportMeans;

// Shared binding for three single-view layouts: 0 = note text, 1 = transport icon, otherwise ticket title
public final class TransportItemBindingImpl extends androidx.databinding.ViewDataBinding {
    public BaseViewModel viewModel;
    /**
     * Fixed at construction: the first constructor always uses 2 and the second takes any value.
     * Only 0 and 1 get their own branches in c and w, and every other value behaves like 2.
     */
    public final int variant;
    /**
     * Bit 1 means a new view model from w and bit 2 a full refresh from k; c reacts to either
     * through mask 3.
     */
    public long dirtyFlags;

    /**
     * Stores the given TextView as rootView and fixes variant 2, but sets no dirtyFlags and does
     * not call k, so the flags stay 0 until w sets bit 1.
     */
    public TransportItemBindingImpl(androidx.databinding.DataBindingComponent impl, View view, TextView textView) {
        super(0, view, impl);
        variant = 2;
        rootView = textView;
    }

    public final View rootView;

    public TransportItemBindingImpl(int variant, View data) {
        super(0, data, null);
        this.variant = variant;
        // Variant 1 casts the single view to AppCompatImageView and every other variant to
        // TextView, so a layout whose root is another type fails with ClassCastException. The
        // flags start at -1 and the closing k replaces them with 2, so the first c fills the view.
        switch (variant) {
            case 1:
                Object[] attrs1 = m(data, 1, null, null);

                this.dirtyFlags = -1L;
                this.rootView = (AppCompatImageView) attrs1[0];
                this.rootView.setTag(null);

                v(data);
                k();
                break;
            default:
                Object[] attrs2 = m(data, 1, null, null);

                this.dirtyFlags = -1L;
                this.rootView = (TextView) attrs2[0];
                this.rootView.setTag(null);

                v(data);
                k();
                break;
        }
    }

    @Override
    public final void c() {
        switch (variant) {
            case 0:
                long dirtyFlags = 0;
                synchronized(this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                // The cast throws ClassCastException if a view model of another type was stored; a
                // null view model clears the text.
                NoteViewModel viewModel = (NoteViewModel) this.viewModel;
                String text = null;
                if ((((dirtyFlags) & 3) != 0)) {
                    if (viewModel != null) {
                        text = viewModel.text;
                    }
                }
                if ((((dirtyFlags) & 3) != 0)) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.rootView, text);
                }
                break;
            case 1:
                long dirtyFlags1 = 0;
                synchronized(this) {
                    dirtyFlags1 = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                TransportMeansViewModel model = (TransportMeansViewModel) this.viewModel;
                int contentDescriptionId = 0;
                int resourceId = 0;

                if ((((dirtyFlags1) & 3) != 0)) {
                    TransportMeans transportMeans = null;
                    if (model != null) {
                        transportMeans = model.getTransportMean();

                    }

                    Integer contentDescription = null;
                    Integer icon = null;

                    if (transportMeans != null) {
                        contentDescription = transportMeans.getContentDescription();
                        icon = transportMeans.getIcon();
                    }

                    // safeUnbox turns missing values into 0: with no view model, no transport
                    // means, or a null icon or description, 0 is passed to the adapters.
                    contentDescriptionId = safeUnbox(contentDescription);
                    resourceId = safeUnbox(icon);
                }
                if ((((dirtyFlags1) & 3) != 0)) {
                    DataBindingAdaptersKt.setContentDescriptionRes(contentDescriptionId, (AppCompatImageView) this.rootView);
                    DataBindingAdaptersKt.setImageResourceId((AppCompatImageView) this.rootView, resourceId);
                }
                break;
            default:
                long dirtyFlags2 = 0;
                synchronized(this) {
                    dirtyFlags2 = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }

                TravellerTicketViewModel viewModel1 = (TravellerTicketViewModel) this.viewModel;
                String title = null;

                if ((((dirtyFlags2) & 3) != 0)) {
                    if (viewModel1 != null) {
                        title = viewModel1.title;
                    }
                }

                if ((((dirtyFlags2) & 3) != 0)) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.rootView, title);
                }
                break;
        }
    }
    @Override
    public final boolean i() {
        // All branches are the same: work is pending while any dirty bit is set.
        switch (variant) {
            case 0:
                synchronized (this) {
                    if (this.dirtyFlags != 0) {
                        return true;
                    }
                }

                return false;
            case 1:
                synchronized (this) {
                    if (this.dirtyFlags != 0) {
                        return true;
                    }
                }

                return false;
            default:
                synchronized (this) {
                    if (this.dirtyFlags != 0) {
                        return true;
                    }
                }
                return false;
        }
    }
    @Override
    public final void k() {
        // Every variant assigns 2, discarding pending bits; 2 lies in mask 3, so the next c
        // refreshes the view.
        switch (variant) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags = 2;
                }

                p();
                break;
            case 1:
                synchronized (this) {
                    this.dirtyFlags = 2;
                }

                p();
                break;
            default:
                synchronized (this) {
                    this.dirtyFlags = 2;
                }
                p();
                break;
        }
    }
    @Override
    public final boolean n(int localFieldId, int bindingIdx, Object data) {
        // No variant watches observable fields, so field changes never mark this binding dirty;
        // only w and k do.
        switch (variant) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }
    @Override
    public final boolean w(int variableId, Object variable) {
        // Each variant accepts only id 6 and returns false otherwise. The value is cast to that
        // variant's own view model type, so a value of another type fails with ClassCastException
        // even though the field is a BaseViewModel.
        switch (variant) {
            case 0:
                boolean variableSet0 = true;
                if (6 == variableId) {
                    this.viewModel = (NoteViewModel) variable;
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    notifyPropertyChanged(6);
                    p();
                }
                else {
                    variableSet0 = false;
                }
                return variableSet0;
            case 1:
                boolean variableSet1 = true;
                if (6 == variableId) {
                    this.viewModel = (TransportMeansViewModel) variable;
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    notifyPropertyChanged(6);
                    p();
                }
                else {
                    variableSet1 = false;
                }
                return variableSet1;
            default:
                boolean variableSet2 = true;
                if (6 == variableId) {
                    this.viewModel = (TravellerTicketViewModel) variable;
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    notifyPropertyChanged(6);
                    p();
                }
                else {
                    variableSet2 = false;
                }
                return variableSet2;
        }
    }
}
