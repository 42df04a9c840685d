package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel;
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
        viewsWithIds.put(R.id.fake_actionbar, 4);
        viewsWithIds.put(R.id.resultsCard, 5);
    }

    public long dirtyFlags = -1L;
    public final TextView messageText;
    public final MaterialProgressBar progressBar;
    public final RecyclerView resultsList;
    public StopSearchViewModel viewModel;

    public SearchStopRefinedActivityBinding(Object bindingComponent, View root, TextView messageText,
                                            MaterialProgressBar progressBar, RecyclerView resultsList) {
        super(bindingComponent, root, 0);
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
    }

    public void setViewModel(StopSearchViewModel viewModel) {
        this.viewModel = viewModel;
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
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
