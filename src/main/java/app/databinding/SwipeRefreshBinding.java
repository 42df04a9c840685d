/*
 * Binds a screen with a swipe-to-refresh container and an extended floating purchase button, and
 * has no data variables. The views come in ready-made and are handed to ExtendedFabBindingBase,
 * and executeBindings writes nothing, only clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class SwipeRefreshBinding extends ExtendedFabBindingBase  {

    /**
     * Maps four layout ids to slots 1 to 4; the container id comes from the Material library's R
     * class rather than the app's.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 1);
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(com.google.android.material.R.id.container, 3);
        sViewsWithIds.put(R.id.purchaseButton, 4);
    }
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings returns
     * false until invalidateAll sets 0x1.
     */
    public long mDirtyFlags;

    public SwipeRefreshBinding(DataBindingComponent bindingComponent, View root,
            FrameLayout container, ExtendedFloatingActionButton purchaseButton, SwipeRefreshLayout swipeContainer) {
        super(bindingComponent, root, container, purchaseButton, swipeContainer);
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
