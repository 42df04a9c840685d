/*
 * Adds flag handling to the tab-container binding of the history screen; the superclass keeps the
 * fragment container and the tab layout. Flags start with every bit set, k() sets bit 1 and
 * requests a rebind, i() reports any set bit, and c() only clears them, as no view here depends on
 * a value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import app.databinding.TabContainerBinding;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;

/**
 * Views of the layout history_activity: the history tabs and the container of their fragments.
 * Nothing in it is bound to a value.
 */
public class HistoryActivityBinding extends TabContainerBinding {
    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    /**
     * The binding component is cast to DataBindingComponent before it reaches super; a non-null
     * object of another type throws ClassCastException.
     */
    public HistoryActivityBinding(Object bindingComponent, View root, FragmentContainerView fragmentContainer,
                                  ScalableTabLayout scalableTabLayout) {
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, fragmentContainer, scalableTabLayout);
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
