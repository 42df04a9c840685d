/*
 * Holds the three views of the count-down notice and the CountdownViewModel set by the fragment.
 * The public constructor passes the root and the id table to m() and hands the returned array to
 * the private constructor, which reads indices 1 to 3, tags the root and calls invalidateAll().
 * Setting the model marks bit 1 and requests a rebind, but the rebind only clears the flags; the
 * model is kept for getViewModel().
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel;
import ch.mnc.zvv.oneapp.integration.R;

/**
 * Views of the layout fragment_smart_stop_count_down: the count-down notice and its confirm and
 * overrule buttons. The view model is kept for the fragment; the layout binds no expression.
 */
public class FragmentSmartStopCountDownBinding extends ViewDataBinding {
    /**
     * Indices 1 to 3 match the positions the private constructor casts; no field is read from
     * index 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.countDownText, 1);
        viewsWithIds.put(R.id.confirmButton, 2);
        viewsWithIds.put(R.id.overruleButton, 3);
    }

    public final TextView countDownText;
    public final Button confirmButton;
    public final Button overruleButton;
    public long dirtyFlags = -1L;
    protected CountdownViewModel mViewModel;

    public FragmentSmartStopCountDownBinding(View root) {
        // 4 is one more than the highest index in viewsWithIds.
        this(root, ViewDataBinding.m(root, 4, null, viewsWithIds));
    }

    private FragmentSmartStopCountDownBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        countDownText = (TextView) bindings[1];
        confirmButton = (Button) bindings[2];
        overruleButton = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public CountdownViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Marks bit 1 and requests a rebind, yet c() reads no model, so no view changes.
     */
    public void setViewModel(CountdownViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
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
