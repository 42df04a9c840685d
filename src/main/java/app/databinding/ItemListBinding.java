/*
 * Binds a StopNamesAndDistancesViewModel to a RecyclerView. setItems stores the model, sets a
 * dirty bit and requests a rebind, and executeBindings then passes the model's list to
 * DataBindingAdaptersKt.setRecyclerData. No observable is registered, so the list is reread only
 * when setItems or invalidateAll runs, not when the model's contents change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import java.util.List;

public final class ItemListBinding extends ItemListBindingBase {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means a new items model and 0x2 means a full refresh from invalidateAll. Both lie
     * inside mask 3, which executeBindings checks.
     */
    public long dirtyFlags;

    public ItemListBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void setItems(final StopNamesAndDistancesViewModel items) {
        ItemListBinding.this.items = items;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        ItemListBinding.this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long _dirtyFlagsValue;
        // Reads and clears the bits under the lock, so a setItems call during this pass is kept
        // for the next pass.
        synchronized (this) {
            _dirtyFlagsValue = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        List stopNamesAndDistances = null;
        final StopNamesAndDistancesViewModel items = this.items;
        if ((_dirtyFlagsValue & 3L) != 0) {
            // With no model, the list stays null, and null is passed on to setRecyclerData.
            if (items != null) {
                stopNamesAndDistances = items.getStopNamesAndDistances();
            }
        }
        if ((_dirtyFlagsValue & 3L) != 0) {
            DataBindingAdaptersKt.setRecyclerData(this.recyclerView, stopNamesAndDistances);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        // Always returns false, because this binding registers no observables to react to.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 6:
                this.setItems((StopNamesAndDistancesViewModel) variable);
                return true;
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        ItemListBinding.sViewsWithIds.put(R.id.fake_actionbar, 2);
    }
}
