/*
 * Binds a traveller-list layout to a TravellersViewModel set through setProfile. Two LiveData
 * booleans, loading and hasOtherTravellers, drive the visibility of the progress bar, the content
 * layout and the button. The model's mainTravellers and otherTravellers collections go to
 * DataBindingAdaptersKt.observeChildViews for two LinearLayouts. dirtyFlags uses 0x1 for
 * hasOtherTravellers, 0x2 for loading, 0x4 for a new profile and 0x8 for a full invalidation. The
 * bits are set under the object lock and consumed by executeBindings. The collections are passed
 * on only for a new profile or a full invalidation, while a LiveData change touches only the views
 * that depend on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.profile.TravellersViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import com.google.android.material.card.MaterialCardView;

// Привязка разметки к модели представления через dataBinding
public final class TravellerListBinding extends ProfileButtonBinding {

    /**
     * Gives eight layout ids slots 6 to 13, while slots 0 to 5 are read directly. The array size
     * 14 below must cover the highest slot.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fake_actionbar, 6);
        viewIdMap.put(R.id.headerCard, 7);
        viewIdMap.put(R.id.bluePart, 8);
        viewIdMap.put(R.id.headerText, 9);
        viewIdMap.put(R.id.introductoryText, 10);
        viewIdMap.put(R.id.addTravellerButton, 11);
        viewIdMap.put(R.id.mainTravellerCard, 12);
        viewIdMap.put(R.id.passengersTitle, 13);
    }

    public long dirtyFlags;

    /**
     * These four fields are assigned in this class from slots 1, 2, 3 and 5, while slot 4 goes to
     * the superclass.
     */
    public final ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final LinearLayout outboundList;
    public final LinearLayout returnList;

    public TravellerListBinding(@NonNull View root) {
        this(root, ViewDataBinding.m(root, 14, null, viewIdMap));
    }

    private TravellerListBinding(@NonNull View root, @NonNull Object[] attributes) {
        super(null, root, ((Button) attributes[11]), ((MaterialCardView) attributes[4]));
        final ConstraintLayout bluePart = (ConstraintLayout) attributes[8];
        final FakeActionBar fakeActionBar = (FakeActionBar) attributes[6];
        final MaterialCardView headerCard = (MaterialCardView) attributes[7];
        final TextView headerText = (TextView) attributes[9];
        final TextView introductoryText = (TextView) attributes[10];
        final MaterialCardView mainTravellerCard = (MaterialCardView) attributes[12];
        final TextView passengersTitle = (TextView) attributes[13];
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) attributes[0]).setTag(null);
        this.progressBar = (ProgressBar) attributes[1];
        this.progressBar.setTag(null);
        this.contentLayout = (ConstraintLayout) attributes[2];
        this.contentLayout.setTag(null);
        this.outboundList = (LinearLayout) attributes[3];
        this.outboundList.setTag(null);
        this.returnList = (LinearLayout) attributes[5];
        this.returnList.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 satisfies every mask (0xf, 0xd, 0xe, 0xc). A full invalidation therefore rereads
            // both LiveData values, passes both collections and sets every visibility.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 6 goes to setProfile, and any other id returns false. A non-TravellersViewModel
        // object throws ClassCastException at the cast.
        boolean variableSet = true;
        // 6 — идентификатор переменной модели
        if (6 == variableId) {
            setProfile((TravellersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable TravellersViewModel profile) {
        this.profile = profile;
        synchronized (this) {
            // 0x4 is in 0xd, 0xe and 0xc, so a new profile rereads both LiveData values and passes
            // its collections again.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Local id 0 is hasOtherTravellers and 1 is loading, matching the ids used with
        // updateLiveDataRegistration. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeProfileHasOtherTravellers((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeProfileLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfileHasOtherTravellers(androidx.lifecycle.LiveData profileHasOtherTravellers, int fieldId) {
        // Field id 0 sets 0x1, which only the 0xd mask includes, so the next pass updates the
        // button alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileLoading(androidx.lifecycle.LiveData profileLoading, int fieldId) {
        // Field id 0 sets 0x2, which only the 0xe mask includes, so the next pass updates only the
        // progress bar and the content layout.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared in one locked step, so a change during the pass sets a new bit for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean profileHasOtherTravellersObserve = false;
        TravellersViewModel profile = this.profile;
        androidx.lifecycle.LiveData profileLoading = null;
        boolean profileLoadingObserve = false;
        androidx.lifecycle.LiveData profileHasOtherTravellers = null;
        MyObservableArrayList profileOtherTravellers = null;
        MyObservableArrayList profileMainTravellers = null;
        int androidxDatabindingViewDataBindingSafeUnboxProfileHasOtherTravellersGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProfileLoadingGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxProfileLoadingGetValueViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1: reread on a full invalidation, a new profile or a
            // hasOtherTravellers change.
            if ((dirtyFlags & 0xdL) != 0) {
                if (profile != null) {
                    // read profile.hasOtherTravellers
                    profileHasOtherTravellers = profile.hasOtherTravellers;
                }
                // Observes the current LiveData under id 0. With no profile the registration is
                // cleared and the value reads as false, which hides the button.
                updateLiveDataRegistration(0, profileHasOtherTravellers);
                profileHasOtherTravellersObserve = androidx.databinding.ViewDataBinding.safeUnbox(profileHasOtherTravellers != null ? (Boolean) profileHasOtherTravellers.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (profileHasOtherTravellersObserve) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read profile.hasOtherTravellers.getValue() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxProfileHasOtherTravellersGetValueViewVISIBLEViewGONE = ((profileHasOtherTravellersObserve) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe is 0x8 | 0x4 | 0x2: reread on a full invalidation, a new profile or a loading
            // change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (profile != null) {
                    // read profile.loading
                    profileLoading = profile.loading;
                }
                updateLiveDataRegistration(1, profileLoading);
                // A null profile, LiveData or value counts as not loading, so the content shows
                // and the progress bar is hidden.
                profileLoadingObserve = androidx.databinding.ViewDataBinding.safeUnbox(profileLoading != null ? (Boolean) profileLoading.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (profileLoadingObserve) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }

                // read profile.loading.getValue() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxProfileLoadingGetValueViewVISIBLEViewGONE = ((profileLoadingObserve) ? (View.VISIBLE) : (View.GONE));
                // read profile.loading.getValue() ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxProfileLoadingGetValueViewGONEViewVISIBLE = ((profileLoadingObserve) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // read profile.otherTravellers
            profileOtherTravellers = (profile != null) ? profile.otherTravellers : null;
            // read profile.mainTravellers
            profileMainTravellers = (profile != null) ? profile.mainTravellers : null;
        }
        // Example: loading posts true, so bit 0x2 is set and the pass makes progressBar VISIBLE
        // and contentLayout GONE; posting false swaps them. The button and lists stay untouched
        // because 0x2 is outside 0xd and 0xc.
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProfileLoadingGetValueViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProfileLoadingGetValueViewGONEViewVISIBLE);
        }
        // 0xc is 0x8 | 0x4, so the collections are read and passed only on a full invalidation or
        // a new profile; a null profile passes null for both. outboundList receives mainTravellers
        // and returnList receives otherTravellers, both with the traveller layout.
        if ((dirtyFlags & 0xcL) != 0) {
            DataBindingAdaptersKt.observeChildViews(this.outboundList, profileMainTravellers, R.layout.traveller);
            DataBindingAdaptersKt.observeChildViews(this.returnList, profileOtherTravellers, R.layout.traveller);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // VISIBLE when hasOtherTravellers is true, GONE otherwise, including when it is unset
            // or no profile is bound.
            this.button.setVisibility(androidxDatabindingViewDataBindingSafeUnboxProfileHasOtherTravellersGetValueViewVISIBLEViewGONE);
        }
    }
}
