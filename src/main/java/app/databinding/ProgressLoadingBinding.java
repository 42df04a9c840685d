/*
 * Concrete binding for a stop search screen: a RecyclerView fed from the view model's stops list,
 * an empty-list label and a progress bar. Setting a view model (variable id 6), or a change in one
 * of three observed LiveData values, ORs a bit into mDirtyFlags before p() is called; c() later
 * takes and clears those bits and updates only the views whose inputs changed. Bits 1, 2 and 4
 * track stops, showing and searching, 8 a new view model and 16 a full invalidate; higher bits
 * only record which side a condition took during one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel;
import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressLoadingBinding extends ProgressListBinding {
    /**
     * Views without bindings, keyed by resource id to their index in the binding's view array;
     * fake_actionbar and searchCard sit at 4 and 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;
    
    static {
        ProgressLoadingBinding.viewIds.put(R.id.fake_actionbar, 4);
        ProgressLoadingBinding.viewIds.put(R.id.searchCard, 5);
    }
    
    public ProgressLoadingBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final TextView textView, final MaterialProgressBar materialProgressBar, final RecyclerView recyclerView) {
        super(dataBindingComponent, view, textView, materialProgressBar, recyclerView);
    }
    
    @Override
    public final void setViewModel(final HafasStopSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies inside both 0x19 and 0x1E, so the next pass rereads stops, searching and
            // showing.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(6);
        this.p();
    }
    
    @Override
    public final boolean w(final int variableId, final Object variable) {
        // Only variable id 6 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (6 != variableId) {
            return false;
        }
        this.setViewModel((HafasStopSearchViewModel)variable);
        return true;
    }
    
    @Override
    public final void c() {
        long mDirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving during the pass sets
        // fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final StopSearchViewModel viewModel = this.viewModel;
        int visibility = 0;
        List list;
        int visibility2;
        boolean searching;
        if ((0x1FL & mDirtyFlags) != 0L) {
            // 0x19 is bits 1, 8 and 16: the stops list itself or the whole model changed.
            final long stopsDirty = mDirtyFlags & 0x19L;
            if (stopsDirty != 0L) {
                androidx.lifecycle.MutableLiveData stops;
                if (viewModel != null) {
                    stops = viewModel.stops;
                }
                else {
                    stops = null;
                }
                // Uses the same index 0 that n handles as the stops case, whose changes set bit 1.
                this.x(0, stops);
                if (stops != null) {
                    list = (List)stops.getValue();
                }
                else {
                    list = null;
                }
                boolean empty;
                // A null list counts as not empty, so emptyText ends up VISIBLE (0) only for a
                // non-null empty list and GONE (8) otherwise, including when no view model is
                // bound.
                if (list != null) {
                    empty = list.isEmpty();
                }
                else {
                    empty = false;
                }
                if (stopsDirty != 0L) {
                    long emptyFlag;
                    if (empty) {
                        emptyFlag = 64L;
                    }
                    else {
                        emptyFlag = 32L;
                    }
                    mDirtyFlags |= emptyFlag;
                }
                if (!empty) {
                    visibility2 = 8;
                }
                else {
                    visibility2 = 0;
                }
            }
            else {
                list = null;
                visibility2 = 0;
            }
            // 0x1E is bits 2, 4, 8 and 16: anything feeding the progress bar changed.
            final long searchingDirty = mDirtyFlags & 0x1EL;
            if (searchingDirty != 0L) {
                androidx.lifecycle.MutableLiveData searchingData;
                if (viewModel != null) {
                    searchingData = viewModel.searching;
                }
                else {
                    searchingData = null;
                }
                this.x(2, searchingData);
                // safeUnbox turns a missing LiveData or a null value into false, so an unset
                // searching flag reads as not searching.
                searching = androidx.databinding.ViewDataBinding.safeUnbox(searchingData != null ? (Boolean)searchingData.getValue() : null);
                if (searchingDirty != 0L) {
                    if (searching) {
                        mDirtyFlags |= 0x400L;
                    }
                    else {
                        mDirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                searching = false;
            }
        }
        else {
            list = null;
            searching = false;
            visibility2 = 0;
        }
        boolean visible = true;
        boolean showing;
        // showing is read, and passed at index 1, only while searching is false; during a search
        // the bar is shown regardless, so its value would not matter.
        if ((mDirtyFlags & 0x200L) != 0x0L) {
            androidx.lifecycle.MutableLiveData showingData;
            if (viewModel != null) {
                showingData = viewModel.showing;
            }
            else {
                showingData = null;
            }
            this.x(1, showingData);
            showing = androidx.databinding.ViewDataBinding.safeUnbox(showingData != null ? (Boolean)showingData.getValue() : null);
        }
        else {
            showing = false;
        }
        final long progressDirty = mDirtyFlags & 0x1EL;
        // visible is searching OR showing: e.g. searching false and showing true gives VISIBLE
        // (0), while both false gives INVISIBLE (4), which hides the bar but keeps its space.
        if (progressDirty != 0L) {
            if (!searching) {
                visible = showing;
            }
            if (progressDirty != 0L) {
                long visibleFlag;
                if (visible) {
                    visibleFlag = 256L;
                }
                else {
                    visibleFlag = 128L;
                }
                mDirtyFlags |= visibleFlag;
            }
            if (!visible) {
                visibility = 4;
            }
        }
        // Views are written only for the groups whose bits are set, so a change to searching alone
        // leaves the list and the empty text untouched.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.emptyText.setVisibility(visibility2);
            DataBindingAdaptersKt.setRecyclerData(this.recyclerView, list);
        }
        if ((mDirtyFlags & 0x1EL) != 0x0L) {
            this.progressBar.setVisibility(visibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone marks every expression dirty, as it lies
            // inside both 0x19 and 0x1E.
            this.mDirtyFlags = 16L;
        }
        this.p();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object o) {
        // Each index maps one observed LiveData to its dirty bit: 0 stops to 1, 1 showing to 2, 2
        // searching to 4; any other index, or a non-zero field id, is ignored and returns false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final androidx.lifecycle.MutableLiveData searching = (androidx.lifecycle.MutableLiveData)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            case 1: {
                final androidx.lifecycle.MutableLiveData showing = (androidx.lifecycle.MutableLiveData)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case 0: {
                final androidx.lifecycle.LiveData stops = (androidx.lifecycle.LiveData)o;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
    }
}
