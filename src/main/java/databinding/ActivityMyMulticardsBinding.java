/*
 * Holds the tab layout, extended floating action button and pager of activity_my_multicards, and
 * is created through DataBindingUtil. The overridden hooks share one dirtyFlags value under the
 * binding's own lock. k sets it and asks for a rebind, i reports whether it is nonzero, and c
 * clears it, while w and n accept no variable or field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layout activity_my_multicards: the pager of multi-ride cards, its tab dots and the
 * button that adds or orders a card. Nothing is bound by expression.
 */
public class ActivityMyMulticardsBinding extends ViewDataBinding {
    /**
     * Maps each view id in the layout to a fixed index from 1 to 4.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fake_actionbar, 1);
        viewsWithIds.put(R.id.viewPager, 2);
        viewsWithIds.put(R.id.tabLayout, 3);
        viewsWithIds.put(R.id.fab, 4);
    }

    /**
     * Starting at -1, with every bit set, i reports pending work until c first clears it.
     */
    public long dirtyFlags = -1L;
    public final TabLayout tabLayout;
    public final ExtendedFloatingActionButton fab;
    public final ViewPager2 viewPager;

    public ActivityMyMulticardsBinding(Object bindingComponent, View root, TabLayout tabLayout,
            ExtendedFloatingActionButton fab, ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.fab = fab;
        this.viewPager = viewPager;
    }

    /**
     * Passes a null parent and false, so the root is attached to nothing.
     */
    public static ActivityMyMulticardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyMulticardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_multicards, root, attachToRoot);
    }

    @Override
    public void k() {
        synchronized (this) {
            // Writes under the same lock that i and c take, so a set from one thread is seen by a
            // check on another.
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
    public boolean w(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void c() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
