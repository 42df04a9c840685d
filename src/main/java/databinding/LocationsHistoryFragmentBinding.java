/*
 * Binds the used-stops history screen: the superclass holds the views and the model, and this
 * class keeps the flag word. Setting the model marks bit 2; a change in the model's showHeader
 * value arrives through n() as local field 0 and marks bit 1. The rebind shows the empty text
 * unless showHeader holds false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LocationsBinding;
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel;

/**
 * Views of the layout locations_history_fragment: the text shown while no stop was used, and the
 * list of used stops.
 */
public class LocationsHistoryFragmentBinding extends LocationsBinding {
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;
    public final TextView titleText;

    public LocationsHistoryFragmentBinding(View root, TextView titleText, DataBindingComponent bindingComponent,
                                           RecyclerView historyList) {
        super(root, titleText, bindingComponent, historyList);
        this.titleText = titleText;
    }

    @Override
    public void setViewModel(LocationsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean w(int variableId, Object variable) {
        if (variable == null || variable instanceof LocationsViewModel) {
            setViewModel((LocationsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        final LocationsViewModel model = mViewModel;
        // A missing model and a model whose showHeader field is null give the same result below.
        final LiveData<Boolean> showHeader = model != null ? model.showHeader : null;
        x(0, showHeader);
        final Boolean show = showHeader != null ? showHeader.getValue() : null;
        // Visible for null and true, gone only for false: no value yet gives VISIBLE, false gives
        // GONE.
        emptyText.setVisibility(show == null || show ? View.VISIBLE : View.GONE);
    }
}
