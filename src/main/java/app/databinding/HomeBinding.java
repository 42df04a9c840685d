/*
 * Binds the home screen layout to a HomeViewModel3 by showing exactly one of two floating buttons:
 * expandFab when isHighDensity is true, fab otherwise. The public constructor passes the Object
 * array returned by ViewDataBinding.m to the private one. The private constructor casts the
 * array's slots into the views handed to HomeBindingBase, then calls k so the first c pass applies
 * the visibility. setHome, called directly or through w with id 6, stores the model and sets bit
 * 0x1; k sets 0x2. c copies and clears the flags and re-reads the model when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.home.HomeViewModel3;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeBinding extends HomeBindingBase  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The values 3, 4 and 5 match the array slots the private constructor reads for the app
        // bar, the fake action bar and the compose container.
        viewIdMap.put(R.id.appbar, 3);
        viewIdMap.put(R.id.fake_actionbar, 4);
        viewIdMap.put(R.id.composeContainer, 5);
    }

    /**
     * Starts with every bit set, but the constructor's call to k replaces that with 0x2 before any
     * bind.
     */
    public long dirtyFlags = -1L;

    public HomeBinding(View _root) {
        this(_root, androidx.databinding.ViewDataBinding.m(_root, 6, null, viewIdMap));
    }

    // the views are mapped once and then handed to the base constructor
    private HomeBinding(View _root, Object[] bindings) {
        // Slot 5 must hold a ComposeView, slot 1 an ExtendedFloatingActionButton, slot 2 a
        // FloatingActionButton and slot 0 a ConstraintLayout, or these casts throw
        // ClassCastException.
        super(null, _root, (ComposeView) bindings[5], (ExtendedFloatingActionButton) bindings[1], (FloatingActionButton) bindings[2]
        );
        AppBarLayout appBar = (AppBarLayout) bindings[3];
        FakeActionBar fakeActionBar = (FakeActionBar) bindings[4];
        this.expandFab.setTag(null);
        this.fab.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        v(_root);
        // Runs last, after every view field is assigned, so the pending 0x2 flag covers a fully
        // built binding.
        k();
    }

    @Override
    public final void setHome(HomeViewModel3 home) {
        this.home = home;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 6, the same id that w accepts for this variable.
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensity = false;
        int androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensityViewGONEViewVISIBLE = 0;
        HomeViewModel3 home = this.home;
        int androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensityViewVISIBLEViewGONE = 0;

        // With home null, isHighDensity stays false, so the result is fab visible and expandFab
        // gone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (home != null) {
                    // read home.isHighDensity
                    androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensity = home.isHighDensity;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensity) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }
                // Example: isHighDensity true gives expandFab VISIBLE and fab GONE; the two values
                // are always opposite.
                androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensityViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensityViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensity) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.expandFab.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensityViewVISIBLEViewGONE);
            this.fab.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHomeIsHighDensityViewGONEViewVISIBLE);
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
            // Assigns instead of ORing; because c handles 0x1 and 0x2 alike, a pending setHome is
            // still applied.
            dirtyFlags = 0x2L;
        }

        p();
    }

    @Override
    public final boolean w(int variableId, Object object) {
        boolean variableSet = true;
        if (6 == variableId) {
            // The cast throws for any value that is not a HomeViewModel3; other ids leave the
            // model unchanged and return false.
            setHome((HomeViewModel3) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
