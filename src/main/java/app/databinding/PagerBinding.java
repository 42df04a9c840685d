/*
 * Binding that only exposes a ViewPager2. It has no variables, so c clears dirtyFlags without
 * touching the view, k sets the flag to 1 and calls p, and i reports whether the flag is set.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int bindingFlag;

    public long dirtyFlags;

    public final ViewPager2 pager;

    static {
        bindingFlag = 0;
    }

    public PagerBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            ViewPager2 pager) {
        super(0, root, bindingComponent);

        this.pager = pager;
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
        // Returns true for every variable id while storing nothing.
        boolean variableSet = true;

        return variableSet;
    }


    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
