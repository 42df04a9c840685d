/*
 * Binds a tabbed traffic-subscriptions layout to a TrafficSubscriptionsViewModel, whose subscribed
 * LiveData decides whether the pager or the progress bar shows. dirtyFlags holds three bits, set
 * under the object lock: 0x1 for a change of subscribed, 0x2 for a new view model and 0x4 for a
 * full invalidation. setViewModel and the change callback set bits and request a rebind.
 * executeBindings consumes the bits and, when any is set, writes both visibilities together, one
 * VISIBLE and the other GONE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

// Привязка разметки к модели представления через dataBinding
public final class TransportTabsBinding extends TransportTabsBindingBase {

    /**
     * Gives four layout ids slots 3 to 6, while slots 0 to 2 are read directly. The array size 7
     * below must cover the highest slot.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fake_actionbar, 3);
        viewIdMap.put(R.id.scrollView, 4);
        viewIdMap.put(R.id.transportItems, 5);
        viewIdMap.put(R.id.tabs, 6);
    }

    public long dirtyFlags;

    public TransportTabsBinding(@NonNull View root) {
        this(root, ViewDataBinding.m(root, 7, null, viewIdMap));
    }

    private TransportTabsBinding(@NonNull View root, @NonNull Object[] attributes) {
        super(null, root, ((ViewPager2) attributes[2]), ((ProgressBar) attributes[1]), ((SafeAreaScrollView) attributes[4]), ((TabLayout) attributes[6]), ((MaterialCardView) attributes[5]));
        final FakeActionBar fakeActionBar = (FakeActionBar) attributes[3];
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) attributes[0]).setTag(null);
        this.pager.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies the 0x7 mask, so a full invalidation rereads subscribed and sets
            // both visibilities.
            dirtyFlags = 4L;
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
        // Returns false for any id other than 6. A non-TrafficSubscriptionsViewModel object for id
        // 6 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 6 — идентификатор переменной модели
        if (6 == variableId) {
            setViewModel((TrafficSubscriptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrafficSubscriptionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // All three bits lead to the same single update, so a new model is handled like any
            // other change.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Only local id 0, the subscribed LiveData, is registered. Any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubscribed((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubscribed(androidx.lifecycle.MutableLiveData viewModelSubscribed, int fieldId) {
        // Only field id 0 sets bit 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared together under the lock, so a change during the pass sets a new bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelSubscribedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData viewModelSubscribed = null;
        TrafficSubscriptionsViewModel viewModel = this.viewModel;
        int viewModelSubscribedViewGONEViewVISIBLE = 0;
        boolean viewModelSubscribedObserve = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.subscribed
                viewModelSubscribed = viewModel.subscribed;
            }
            // Observes the current subscribed LiveData under id 0, or clears the observation when
            // the model or field is null. Its changes then route to n(0, ...).
            updateLiveDataRegistration(0, viewModelSubscribed);
            // safeUnbox turns a null value or a null LiveData into false.
            viewModelSubscribedObserve = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscribed != null ? (Boolean) viewModelSubscribed.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSubscribedObserve) {
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }

            // read viewModel.subscribed.getValue() ? View.VISIBLE : View.GONE
            viewModelSubscribedViewVISIBLEViewGONE = ((viewModelSubscribedObserve) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.subscribed.getValue() ? View.GONE : View.VISIBLE
            viewModelSubscribedViewGONEViewVISIBLE = ((viewModelSubscribedObserve) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: subscribed becomes true, so bit 0x1 is set and the pass hides the pager and
            // shows the progress bar. False, unset or no model gives the reverse: pager VISIBLE,
            // progress GONE.
            this.pager.setVisibility(viewModelSubscribedViewGONEViewVISIBLE);
            this.progress.setVisibility(viewModelSubscribedViewVISIBLEViewGONE);
        }
    }
}
