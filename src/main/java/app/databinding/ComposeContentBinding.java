/*
 * Binds a layout that has no data variables: the constructor only clears the root's tag and tags
 * it, and the flag records whether invalidateAll has run since the last pass. executeBindings
 * writes nothing to any view and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.integration.R;

public final class ComposeContentBinding extends GenericBindingBase  {

    /**
     * Maps two layout ids to slots 1 and 2; the constructor reads only slot 0, the root
     * CoordinatorLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 1);
        sViewsWithIds.put(R.id.composeContent, 2);
    }
    public long mDirtyFlags = -1L;

    public ComposeContentBinding(View root) {
        this(root, ViewDataBinding.m(root, 3, null, sViewsWithIds));
    }
    private ComposeContentBinding(View root, Object[] bindings) {
        super(0, root, null);
        CoordinatorLayout span = (CoordinatorLayout) bindings[0];
        span.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
