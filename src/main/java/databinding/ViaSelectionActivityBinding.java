package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel;
import ch.mnc.zvv.oneapp.integration.R;

/**
 * Views of the layout via_selection_activity: the subtitle with the departure stop and the layout
 * that holds the vias to choose from.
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
    public ViaSelectionViewModel viewModel;

    public ViaSelectionActivityBinding(Object bindingComponent, View root, TextView titleText, LinearLayout viasLayout) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.viasLayout = viasLayout;
    }

    public void setViewModel(ViaSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public ViaSelectionViewModel getViewModel() {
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
        final ViaSelectionViewModel model = viewModel;
        titleText.setText(model == null ? null : model.getSubtitle());
    }
}
