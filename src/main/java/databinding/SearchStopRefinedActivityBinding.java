/*
 * Binds the refined stop search screen to a StopSearchViewModel. Setting the model or calling k
 * sets a flag and requests a rebind, and n sets one again whenever it hears of local field 0
 * (stops) or 1 (searching). c clears the flags and passes both fields to x under ids 0 and 1, the
 * ids n checks for. If a model is set, c then copies the stops into the list's adapter and shows
 * or hides the progress bar.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel;
import ch.mnc.zvv.oneapp.extensions.BindingListAdapter;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.integration.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Views of the layout search_stop_refined_activity: a progress bar, a message and the list of
 * refined locations. The list's rows come from the activity's adapter.
 */
public class SearchStopRefinedActivityBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The action bar and results card are found by these ids but get no field in this class.
        viewsWithIds.put(R.id.fake_actionbar, 4);
        viewsWithIds.put(R.id.resultsCard, 5);
    }

    /**
     * Starting at -1 sets every bit, so i reports pending work until the first c; setViewModel ORs
     * in 1 and n ORs in 4.
     */
    public long dirtyFlags = -1L;
    public final TextView messageText;
    public final MaterialProgressBar progressBar;
    public final RecyclerView resultsList;
    /** The results list, under the name the search screen's actions give it. */
    public final RecyclerView recyclerView;
    public StopSearchViewModel viewModel;

    public SearchStopRefinedActivityBinding(Object bindingComponent, View root, TextView messageText,
                                            MaterialProgressBar progressBar, RecyclerView resultsList) {
        super(bindingComponent, root, 2);
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        // Both fields hold the same RecyclerView, so either name reaches the one adapter that c
        // fills.
        this.recyclerView = resultsList;
    }

    public void setViewModel(StopSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public StopSearchViewModel getViewModel() {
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
    public boolean n(int localFieldId, int fieldId, Object object) {
        // 0 is the view model's stops, 1 its searching flag.
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // The flag is set for any id, but true is returned only for the two ids that c passes to
        // x.
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        final StopSearchViewModel model = viewModel;
        x(0, model == null ? null : model.stops);
        x(1, model == null ? null : model.searching);
        // With no model, c still passes nulls to x for both ids, then leaves the list and progress
        // bar as they are.
        if (model == null) {
            return;
        }
        // The rows are the view model's stops; the progress bar shows while it searches.
        List<Stop> stops = model.stops.getValue();
        // Only a BindingListAdapter gets items; with another adapter or none, the rows stay
        // unchanged. A new ArrayList is built on each pass, so the adapter is not handed the view
        // model's own list, and a null value becomes an empty list.
        if (resultsList.getAdapter() instanceof BindingListAdapter) {
            ((BindingListAdapter) resultsList.getAdapter()).setItems(stops == null ? new ArrayList<>() : new ArrayList<Object>(stops));
        }
        // Only an explicit TRUE shows the bar. Both null and false hide it with GONE, which also
        // gives up its space in the layout.
        progressBar.setVisibility(Boolean.TRUE.equals(model.searching.getValue()) ? View.VISIBLE : View.GONE);
    }
}
