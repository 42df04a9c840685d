/*
 * Binds a login layout that has no data expressions. The constructor hands three buttons to
 * ActivityLoginBinding and clears view tags, and executeBindings only resets the dirty flag. No
 * variable is stored and no observable is registered, so after the first pass hasPendingBindings
 * stays false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.integration.R;

public final class LoginFragmentBinding extends ActivityLoginBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * After the constructor finishes, only 0 and 1 occur: invalidateAll sets 1 and executeBindings
     * sets 0.
     */
    public long mDirtyFlags;

    public LoginFragmentBinding(final View root) {
        // Passes 9, which is one more than the highest index (8) read in the private constructor.
        this(root, ViewDataBinding.m(root, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private LoginFragmentBinding(final View root, final Object[] _bindings) {
        // Per sViewsWithIds, index 5 is loginButton, index 7 is manualButton and index 8 is
        // nothingButton; these are the buttons handed to the base class.
        super(null, root, (Button) _bindings[5], (Button) _bindings[7], (Button) _bindings[8]);
        final FakeActionBar fakeActionbar0_ = (FakeActionBar) _bindings[3];
        final TextView introductoryText0_ = (TextView) _bindings[4];
        final Button loginButton0_ = (Button) _bindings[5];
        final Button manualButton0_ = (Button) _bindings[7];
        final TextView manualSwisspassText0_ = (TextView) _bindings[6];
        this.mDirtyFlags = -1;
        final CoordinatorLayout boundView0_ = (CoordinatorLayout) _bindings[0];
        boundView0_.setTag((Object) null);
        final ConstraintLayout boundView1_ = (ConstraintLayout) _bindings[1];
        boundView1_.setTag((Object) null);
        final TableLayout boundView2_ = (TableLayout) _bindings[2];
        if (boundView2_ != null) {
            final TableLayout boundView3_ = (TableLayout) boundView2_;
        }
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass just marks the binding as clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, Object variable) {
        // Reports true for every id and value without storing anything.
        return true;
    }

    static {
        // Indices 3 to 8 come from this map. Indices 0 to 2 (the coordinator, constraint and table
        // layouts) are read by position in the constructor.
        final SparseIntArray sViewsWithIds0_ = new SparseIntArray();
        sViewsWithIds = sViewsWithIds0_;
        sViewsWithIds0_.put(R.id.fake_actionbar, 3);
        sViewsWithIds.put(R.id.introductoryText, 4);
        sViewsWithIds.put(R.id.loginButton, 5);
        sViewsWithIds.put(R.id.manualSwisspassText, 6);
        sViewsWithIds.put(R.id.manualButton, 7);
        sViewsWithIds.put(R.id.nothingButton, 8);
    }
}
