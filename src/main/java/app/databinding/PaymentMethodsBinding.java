/*
 * Binds a PaymentMethodsViewModel to a profile screen that lists payment methods in two cards: the
 * first card and container take swisspassMethods, the second take otherMethods. Each card's
 * visibility follows a Boolean LiveData, and each container gets a list together with the
 * payment_method layout. The constructor clears the tags on the bound views and ends with k(), so
 * the first pass covers everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import com.google.android.material.card.MaterialCardView;

public final class PaymentMethodsBinding extends ProfileCardsBinding {

    /**
     * Passed to m() with the count 11 to build the views array. The numbers 5 to 10 here match
     * indices that the constructor reads from that array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 5);
        sViewsWithIds.put(R.id.mainCard, 6);
        sViewsWithIds.put(R.id.bluePart, 7);
        sViewsWithIds.put(R.id.headerText, 8);
        sViewsWithIds.put(R.id.introductoryText, 9);
        sViewsWithIds.put(R.id.addPaymentMethodButton, 10);
    }

    /**
     * Starts with every bit set. The constructor's final k() replaces this with 0x8.
     */
    public long dirtyFlags = -1;

    public PaymentMethodsBinding(final View root) {
        this(root, ViewDataBinding.m(root, 11, null, sViewsWithIds));
    }

    // The views are mapped once and shared by the base constructor and the tag resets below.
    private PaymentMethodsBinding(final View root, final Object[] views) {
        // Indices 10, 1, 2, 4 and 3 become the button, first card, first container, second
        // container and second card of ProfileCardsBinding. A view of the wrong type at any index
        // throws ClassCastException here.
        super(null, root, ((Button) views[10]), ((MaterialCardView) views[1]), ((LinearLayout) views[2]), ((LinearLayout) views[4]), ((MaterialCardView) views[3]));
        ConstraintLayout bluePart = ((ConstraintLayout) views[7]);
        FakeActionBar fakeActionBar = ((FakeActionBar) views[5]);
        TextView headerText = ((TextView) views[8]);
        TextView introductoryText = ((TextView) views[9]);
        MaterialCardView mainCard = ((MaterialCardView) views[6]);
        // The tags are cleared only after the base constructor has stored the views, since
        // this.firstCard and the others are set from then on.
        this.firstCard.setTag(null);
        this.firstContainer.setTag(null);
        ((CoordinatorLayout) views[0]).setTag(null);
        this.secondContainer.setTag(null);
        this.secondCard.setTag(null);
        this.v(root);
        // k() runs last so the fields and root are in place before the full-refresh bit is set.
        this.k();
    }

    @Override
    public final void setProfileViewModel(final PaymentMethodsViewModel ViewModel) {
        // The model is written before bit 0x4 is set, so a pass that takes the bit reads this
        // model. The 6 below is the id that w() routes here.
        this.mProfileViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(6);
        super.p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyObservableArrayList swisspassMethods = null;
        Boolean hasOtherMethods = null;
        MyObservableArrayList otherMethods = null;
        PaymentMethodsViewModel ViewModel = this.mProfileViewModel;
        boolean swisspassShown = false;
        int swisspassVisibility = 0;
        int otherMethodsVisibility = 0;
        boolean otherMethodsShown = false;
        // The bits are 0x1 for the swisspass LiveData, 0x2 for the other-methods LiveData, 0x4 for
        // the view model and 0x8 for a full refresh. Mask 12 (0x4|0x8) covers the lists, 13 adds
        // 0x1 for the first card, and 14 adds 0x2 for the second. Example: if only
        // hasOtherMethodsLive changes, dirty is 0x2, so only the 14 branches run and only
        // secondCard's visibility is updated.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 12L) != 0) {
                if (ViewModel != null) {
                    otherMethods = ViewModel.otherMethods;
                    swisspassMethods = ViewModel.swisspassMethods;
                } else {
                    otherMethods = null;
                    swisspassMethods = null;
                }
            }
            if ((dirtyFlags & 13L) != 0) {
                androidx.lifecycle.LiveData hasSwisspassLive = null;
                if (ViewModel != null) {
                    hasSwisspassLive = ViewModel.hasSwisspassLive;
                }
                // Local id 0 matches the n() case for hasSwisspassLive.
                this.x(0, hasSwisspassLive);
                // A null LiveData or a null value unboxes to false, which hides firstCard.
                swisspassShown = ViewDataBinding.safeUnbox((hasSwisspassLive != null) ? (Boolean) hasSwisspassLive.getValue() : null);
                if ((dirtyFlags & 13L) != 0) {
                    if (swisspassShown) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                swisspassVisibility = ((swisspassShown) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 14L) != 0) {
                androidx.lifecycle.LiveData hasOtherMethodsLive = null;
                if (ViewModel != null) {
                    hasOtherMethodsLive = ViewModel.hasOtherMethodsLive;
                }
                // Local id 1 matches the n() case for hasOtherMethodsLive.
                this.x(1, hasOtherMethodsLive);
                // hasOtherMethods stays null in this method, so a null LiveData also unboxes to
                // false and hides secondCard.
                otherMethodsShown = ViewDataBinding.safeUnbox((hasOtherMethodsLive != null) ? (Boolean) hasOtherMethodsLive.getValue() : hasOtherMethods);
                if ((dirtyFlags & 14L) != 0) {
                    if (otherMethodsShown) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                otherMethodsVisibility = ((otherMethodsShown) ? View.VISIBLE : View.GONE);
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            this.firstCard.setVisibility(swisspassVisibility);
        }
        if ((dirtyFlags & 12L) != 0) {
            // The lists are passed on a view model change or a full refresh, but not when either
            // LiveData changes.
            DataBindingAdaptersKt.observeChildViews(this.firstContainer, swisspassMethods, R.layout.payment_method);
            DataBindingAdaptersKt.observeChildViews(this.secondContainer, otherMethods, R.layout.payment_method);
        }
        if ((dirtyFlags & 14L) != 0) {
            this.secondCard.setVisibility(otherMethodsVisibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 lies in masks 12, 13, 14 and 15, so every bound
            // view is refreshed.
            this.dirtyFlags = 0x8;
        }
        super.p();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelHasSwisspassLive((androidx.lifecycle.LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelHasOtherMethodsLive((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelHasSwisspassLive(androidx.lifecycle.LiveData ViewModelHasSwisspassLive, int fieldId) {
        // Only field 0 counts as a change; any other field returns false and leaves dirtyFlags as
        // it was.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelHasOtherMethodsLive(androidx.lifecycle.LiveData ViewModelHasOtherMethodsLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final boolean w(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            this.setProfileViewModel((PaymentMethodsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
