/*
 * Binds one nearby-stop row. The public constructor passes the root to m, takes the name and
 * distance texts from indices 1 and 2 of the returned array, and then calls k to mark everything
 * dirty. Setting a view model, directly or through w with variable 6, sets a flag and requests a
 * rebind. c clears the flags and copies the model's name, distance and tap callback onto the
 * views; a null model empties both texts and removes the click listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.StopDistanceViewModel;

/**
 * Views of the layout search_nearby_stop_item: a stop's name and its distance. A tap on the row
 * runs the item's stopDetails callback. Variable 6 is the item's StopDistanceViewModel.
 */
public class SearchNearbyStopItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so i reports pending work before the first c; setViewModel
     * ORs in 1 and k sets the value to 2.
     */
    public long dirtyFlags = -1L;
    public final TextView stopNameText;
    public final TextView distanceText;
    public StopDistanceViewModel viewModel;

    public SearchNearbyStopItemBinding(View root) {
        this(root, m(root, 3, null, viewsWithIds));
    }

    private SearchNearbyStopItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.stopNameText = (TextView) bindings[1];
        this.distanceText = (TextView) bindings[2];
        setRootTag(root);
        k();
    }

    public void setViewModel(StopDistanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public StopDistanceViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean w(int variableId, Object value) {
        if (variableId == 6) {
            setViewModel((StopDistanceViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        final StopDistanceViewModel model = viewModel;
        stopNameText.setText(model == null ? null : model.getStopName());
        distanceText.setText(model == null ? null : model.getDistanceText());
        // The lambda captures the local model, so a tap always runs the stopDetails of the model
        // bound at the last c, even after a newer setViewModel that has not yet been bound.
        getRoot().setOnClickListener(model == null ? null : view -> model.getStopDetails().invoke());
    }
}
