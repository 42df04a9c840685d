/*
 * Binds an app bar layout that has no bound values: the constructor maps four view slots, passes
 * the ComposeView in slot 3 to the superclass and calls k. k sets bit 0x1, c only clears the bits,
 * n reports no change, and w accepts any variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.integration.R;

public final class AppBarBinding extends ComposeHostBinding {

    /**
     * Maps the appbar, fake_actionbar and composeContainer ids to slots 1 to 3; slot 0 holds the
     * root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.fake_actionbar, 2);
        sViewsWithIds.put(R.id.composeContainer, 3);
    }

    public AppBarBinding(View view) {
        // 4 is the slot count, one more than the highest slot, 3, used here.
        this(view, androidx.databinding.ViewDataBinding.m(view, 4, null, sViewsWithIds));
    }

    // Takes the views found once by the layout scan
    private AppBarBinding(View view, Object[] bindings) {
        super(null, view, (ComposeView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        v(view);
        k();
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
            this.mDirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean w(int i, Object obj) {
        return true;
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
