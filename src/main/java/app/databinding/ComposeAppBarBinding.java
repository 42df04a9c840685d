/*
 * Binds a layout made of an app bar, a scroll view and a Compose container, and hands the
 * ComposeView from slot 4 to the ComposeBinding superclass. It keeps no view-model state. The
 * dirty mask starts with every bit set, and the constructor's call to k() narrows it to 0x1. c()
 * only clears the mask, so no view is ever written from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ComposeAppBarBinding extends ComposeBinding {

    /**
     * Slot numbers match the casts in the private constructor. Slot 0 is the root
     * ConstraintLayout, which is why five slots, 0 to 4, are requested.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.fake_actionbar, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.composeContainer, 4);
    }

    public long mDirtyFlags = -1L;

    /**
     * The bindings array comes from m(...) with the slot table above and is handed on to the
     * private constructor.
     */
    public ComposeAppBarBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 5, null, sViewsWithIds));
    }

    private ComposeAppBarBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[4]);
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        FakeActionBar fakeActionBar = (FakeActionBar) bindings[2];
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        v(root);
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        return true;
    }


    @Override
    public final void c() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
