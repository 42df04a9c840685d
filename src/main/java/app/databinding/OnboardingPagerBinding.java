/*
 * Binding for a layout with a pager and a page indicator that carries no variables. sViewsWithIds
 * maps the two ids to indexes 1 and 2, and the flag methods only set and clear a single bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

public final class OnboardingPagerBinding extends AbstractItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.pageIndicatorView, 2);
    }

    @Override
    public final void c() {
        // Clears the flags without writing to any view, since nothing here is bound.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; i() reports true until c() clears it.
            mDirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Reports every variable id as accepted but stores nothing.
        return true;
    }

    public OnboardingPagerBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
