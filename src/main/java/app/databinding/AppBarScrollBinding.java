/*
 * Binds the app-bar scroll layout, which has no variables or observed fields, so its dirty flags
 * only mark a pending full refresh. The public constructor builds the view array. The private
 * constructor takes the compose view from slot 4 and then calls k() to set the refresh flag before
 * any execution pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.integration.R;

public final class AppBarScrollBinding extends ComposeBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's k() call then narrows it to 1.
     */
    public long dirtyFlags = -1;

    private AppBarScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 holds the compose view, the same index that sViewsWithIds gives composeContainer.
        super(bindingComponent, view, (ComposeView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        v(view);
        k();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.fake_actionbar, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.composeContainer, 4);
    }

    @Override
    public final void c() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag.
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

    public AppBarScrollBinding(View view) {
        this(null, view, androidx.databinding.ViewDataBinding.m(view, 5, null, sViewsWithIds));
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything.
        return true;
    }
}
