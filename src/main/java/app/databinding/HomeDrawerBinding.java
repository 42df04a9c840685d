/*
 * Data binding for a drawer with a close button and a drawer view, and no binding expressions. c()
 * only clears the dirty flags, n() accepts no field change, and k() sets a single bit before
 * calling p().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeDrawerBinding extends HomeDrawerBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Assigns the drawer view and the close button to slots 1 and 2 of the bound-view array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.homeDrawerView, 1);
        sViewsWithIds.put(R.id.closeDrawer, 2);
    }

    public HomeDrawerBinding(androidx.databinding.DataBindingComponent androidxDatabindingBindingComponent, View view, FloatingActionButton closeDrawer, HomeDrawerView homeDrawerView) {
        super(androidxDatabindingBindingComponent, view, closeDrawer, homeDrawerView);
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        p();
    }

    @Override
    public final boolean n(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean w(int i, Object obj) {
        // Returns true for every variable id and stores nothing, so setting any variable succeeds
        // without effect.
        return true;
    }
}
