/*
 * Binds a receipts detail header to a ReceiptsViewModel. The page title fills nameText, the date
 * range fills subtitleText and its accessibility text becomes that view's content description, and
 * the items list is inflated into actionsContainer with the travel_detail_item layout. The model's
 * fields are read directly, not observed, so the views change only on a pass after setViewModel
 * (bit 0x1) or invalidateAll (bit 0x2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import java.util.ArrayList;

public final class TravelDetailBinding extends ProfileHeaderBindingBase  {

    /**
     * Maps four layout ids to slots 4 to 7; optionsButton is both in this map and passed to the
     * constructor directly.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 4);
        sViewsWithIds.put(R.id.mainCard, 5);
        sViewsWithIds.put(R.id.bluePart, 6);
        sViewsWithIds.put(R.id.optionsButton, 7);
    }
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so no pass is pending until
     * setViewModel or invalidateAll sets a bit.
     */
    public long mDirtyFlags;

    public TravelDetailBinding(DataBindingComponent bindingComponent, View root,
            TextView nameText, TextView subtitleText, AppCompatImageButton optionsButton, LinearLayout actionsContainer) {
        super(bindingComponent, root, nameText, subtitleText, optionsButton, actionsContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ReceiptsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ReceiptsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReceiptsViewModel viewModel = this.viewModel;
        String viewModelDateRangeAccessibility = null;
        String viewModelDateRange = null;
        String viewModelPageTitle = null;
        ArrayList viewModelItems = null;

        // Both bits lead to the same full refresh. With a null model all four values stay null and
        // are still written, which clears the texts and passes a null list to inflateItems.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelDateRangeAccessibility = viewModel.dateRangeAccessibility;
            viewModelDateRange = viewModel.dateRange;
            viewModelPageTitle = viewModel.pageTitle;
            viewModelItems = viewModel.items;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelPageTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDateRange);
                DataBindingAdaptersKt.inflateItems(this.actionsContainer, viewModelItems, R.layout.travel_detail_item);
                // The content description is set only when ViewDataBinding.SDK_INT is at least 4;
                // below that, only the visible text changes.
                if (ViewDataBinding.SDK_INT >= 4) {
                    this.subtitleText.setContentDescription(viewModelDateRangeAccessibility);
                }
        }
    }

}
