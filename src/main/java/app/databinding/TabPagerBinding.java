/*
 * Binds a tab pager layout whose tab layout, purchase button and ViewPager2 are held by
 * TabsFabBinding. It binds no variables, so c() only clears the pending bits, n() reports no field
 * change, and w() returns true for any id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding extends TabsFabBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps four layout ids to the numbers 1 to 4; c() touches none of these views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.pageIndicatorView, 3);
        sViewsWithIds.put(R.id.purchaseButton, 4);
    }

    public long dirtyFlags;

    public TabPagerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TabLayout tabLayout, final ExtendedFloatingActionButton purchaseButton, final ViewPager2 viewPager) {
        super(bindingComponent, root, tabLayout, purchaseButton, viewPager);
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // One bit is enough because c() never checks which bits are set. i() stays true until
            // the next c().
            this.dirtyFlags = 0x1L;
        }
        super.p();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean w(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
