/*
 * Binds one or more root views to a single binding that stores no variables. Each root is tagged
 * with this object under R.id.dataBinding, and the flag methods only track whether a pass is
 * pending. views needs at least one entry, since views[0] becomes the root, and the first
 * collected entry must be a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.integration.R;

public final class MultiViewBinding extends ViewDataBinding {
    /**
     * Starts at -1, so a pass counts as pending until c() clears it; k() sets it back to 1.
     */
    public long mDirtyFlags = -1L;

    public MultiViewBinding(View[] views) {
        this(views, collectBindings(views));
    }

    private MultiViewBinding(View[] views, Object[] bindings) {
        super(0, views[0], null);
        ((LinearLayout) bindings[0]).setTag(null);
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
        k();
    }

    // Maps the bound views of every root view into one array.
    private static Object[] collectBindings(View[] views) {
        Object[] bindings = new Object[1];
        for (int i = 0; i < views.length; i++) {
            ViewDataBinding.l(views[i], bindings, null, null, true);
        }
        return bindings;
    }

    @Override
    public final void c() {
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
            mDirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Answers true for every variable id yet stores nothing, so setting any variable leaves the
     * views unchanged.
     */
    @Override
    public final boolean w(int variableId, Object variable) {
        return true;
    }
}
