/*
 * Binds a locations view to a LocationsViewModel, observing only the model's showHeader LiveData
 * and using it to show or hide emptyText. setViewModel(), reached through w() with variable id 6,
 * sets bit 0x2. A showHeader change arrives through n() as bit 0x1, and k() sets 0x4 for a full
 * rebind. c() takes and clears these bits under the lock and updates the one view whenever any of
 * them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel;
import ch.mnc.zvv.oneapp.integration.R;

public final class SearchLocationsBinding extends LocationsBinding {

    /**
     * A static table filled once at class load, mapping the searchCard and locations view ids to
     * indices 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags;

    static {
        sViewsWithIds.put(R.id.searchCard, 2);
        sViewsWithIds.put(R.id.locations, 3);
    }

    public SearchLocationsBinding(View root, TextView header, DataBindingComponent bindingComponent, RecyclerView locations) {
        super(root, header, bindingComponent, locations);
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        LocationsViewModel viewModel = this.mViewModel;
        // Starts VISIBLE and becomes GONE when showHeader is false or null. With a null model,
        // safeUnbox yields false, so emptyText is hidden; with true, it is shown.
        int headerVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x7L) != 0L) {
            LiveData viewModelShowHeader = null;
            if (viewModel != null) {
                // read viewModel.showHeader
                viewModelShowHeader = viewModel.showHeader;
            }
            // The 0 here is the localFieldId that n() routes to onChangeViewModelShowHeader.
            x(0, viewModelShowHeader);

            // read safeUnbox(viewModel.showHeader.getValue())
            boolean viewModelShowHeaderValue = ViewDataBinding.safeUnbox(viewModelShowHeader != null
                    ? (Boolean) viewModelShowHeader.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0L) {
                if (viewModelShowHeaderValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!viewModelShowHeaderValue) {
                headerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            this.emptyText.setVisibility(headerVisibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            pendingFlags = 4L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // showHeader, localFieldId 0, is the only known field. Only fieldId 0 of it sets bit 0x1
        // and returns true; everything else returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowHeader((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowHeader(LiveData viewModelShowHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((LocationsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(LocationsViewModel viewModel) {
        // The model is stored before bit 0x2 is set, so the c() pass that takes the bit reads the
        // new model. w() casts before calling here, so a value of another type throws
        // ClassCastException there.
        this.mViewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        p();
    }
}
