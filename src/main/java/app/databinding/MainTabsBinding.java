/*
 * Binding for a tab screen that only hands its fragment container and ScalableTabLayout to
 * TabContainerBinding. It binds no variables, so c just clears dirtyFlags, k sets it to 1 and
 * calls p, and i reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.integration.R;

public final class MainTabsBinding extends TabContainerBinding  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Five layout ids mapped to indices 1 through 5; the constructor below receives its views
        // directly.
        viewIdMap.put(R.id.fake_actionbar, 1);
        viewIdMap.put(R.id.tabGroup, 2);
        viewIdMap.put(R.id.tabConnections, 3);
        viewIdMap.put(R.id.tabLocations, 4);
        viewIdMap.put(R.id.historyFragment, 5);
    }
    public long dirtyFlags;

    public MainTabsBinding(
            androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            FragmentContainerView flFragment,
            ScalableTabLayout tabs) {
        super(_bindingComponent, _root, flFragment, tabs);
    }

    @Override
    public final void c() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        p();
    }

    @Override
    public final boolean w(int variableId, Object object) {
        // Accepts every variable id by returning true but stores nothing, so setting a value has
        // no effect on the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
