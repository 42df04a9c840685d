package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel;
import ch.mnc.zvv.oneapp.integration.R;

/**
 * Views of the layout via_selection_activity: a title and the layout that holds one row per via
 * (offer group) of the view model.
 */
public class ViaSelectionActivityBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fake_actionbar, 3);
        viewsWithIds.put(R.id.headerCard, 4);
        viewsWithIds.put(R.id.headerLayout, 5);
        viewsWithIds.put(R.id.headerText, 6);
    }

    public long dirtyFlags = -1L;
    public final TextView titleText;
    public final LinearLayout viasLayout;
    public NovaOfferViewModel viewModel;

    public ViaSelectionActivityBinding(Object bindingComponent, View root, TextView titleText, LinearLayout viasLayout) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.viasLayout = viasLayout;
    }

    public void setViewModel(NovaOfferViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public NovaOfferViewModel getViewModel() {
        return viewModel;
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
    }
}
