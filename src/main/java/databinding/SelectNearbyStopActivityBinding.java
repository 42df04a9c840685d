/*
 * Binds the nearby-stop selection screen to a StopNamesAndDistancesViewModel. Setting the model or
 * calling k sets a flag and requests a rebind. c clears the flag and hands the model's stop names
 * and distances to the list's adapter. No observable is watched, as the super call passes 0 for
 * the local field count, so later changes in the model show only after another rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel;
import ch.mnc.zvv.oneapp.extensions.BindingListAdapter;
import ch.mnc.zvv.oneapp.integration.R;

/**
 * Views of the layout select_nearby_stop_activity: the list of stops near the current location.
 */
public class SelectNearbyStopActivityBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The action bar is found by this id but gets no field in this class.
        viewsWithIds.put(R.id.fake_actionbar, 2);
    }

    public long dirtyFlags = -1L;
    public final RecyclerView stopsList;
    public StopNamesAndDistancesViewModel viewModel;

    public SelectNearbyStopActivityBinding(Object bindingComponent, View root, RecyclerView stopsList) {
        super(bindingComponent, root, 0);
        this.stopsList = stopsList;
    }

    public void setViewModel(StopNamesAndDistancesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public StopNamesAndDistancesViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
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
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The rows are the view model's stop names with their distances, nearest first.
        final StopNamesAndDistancesViewModel model = viewModel;
        // Nothing is written when there is no model or the adapter is not a BindingListAdapter, so
        // the rows keep their last items. The raw List cast lets the model's list be passed as it
        // is, without a new list being built here.
        if (model != null && stopsList.getAdapter() instanceof BindingListAdapter) {
            ((BindingListAdapter) stopsList.getAdapter()).setItems((List) model.getStopNamesAndDistances());
        }
    }
}
