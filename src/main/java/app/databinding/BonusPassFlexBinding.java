/*
 * Binds a bonus pass flex screen to a BonusPassFlexViewModel. The view model's bonus pass LiveData
 * supplies day counts, the subscription name, description lines and an activation flag, and
 * executeBindings writes them into the text views, the action button and the footer. setViewModel,
 * invalidateAll and the LiveData callback in n each set a bit in mDirtyFlags under the object
 * lock. executeBindings then takes and clears the whole set in one step. The LiveData is handed to
 * slot 0 again on each pass, so replacing the view model moves the observation to its LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex;
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlexViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Leistung;

import com.kizitonwose.calendarview.CalendarView;

import java.util.List;

public final class BonusPassFlexBinding extends AbosBindingBase  {

    /**
     * Maps layout ids of views that receive no data to slots 10 to 24 of the bindings array; the
     * constructor reads slots 14 (the options image) and 19 (the calendar) from this map.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 10);
        sViewsWithIds.put(R.id.bonusPassFlexCalendarCard, 11);
        sViewsWithIds.put(R.id.bluePart, 12);
        sViewsWithIds.put(R.id.headerText, 13);
        sViewsWithIds.put(R.id.aboBonusPassFlexOptions, 14);
        sViewsWithIds.put(R.id.descriptionTextView, 15);
        sViewsWithIds.put(R.id.bonusPassContainer, 16);
        sViewsWithIds.put(R.id.separatorBlank, 17);
        sViewsWithIds.put(R.id.separator, 18);
        sViewsWithIds.put(R.id.bonusPassFlexCalendar, 19);
        sViewsWithIds.put(R.id.separator2, 20);
        sViewsWithIds.put(R.id.bonusFlexCalendarIsValidIcon, 21);
        sViewsWithIds.put(R.id.bonusFlexCalendarActivatedIcon, 22);
        sViewsWithIds.put(R.id.bonusFlexCalendarUsedIcon, 23);
        sViewsWithIds.put(R.id.bonusFlexCalendarRefundedIcon, 24);
    }
    // 0x1: bonusPassFlex changed, 0x2: view model set, 0x4: invalidateAll
    public long mDirtyFlags = -1L;

    /**
     * The 25 passed along is one more than the highest slot, 24, in sViewsWithIds.
     */
    public BonusPassFlexBinding(View root) {
        this(root, ViewDataBinding.m(root, 25, null, sViewsWithIds));
    }
    /**
     * Slots 1 to 9 hold the nine views executeBindings writes to and slot 0 holds the root
     * CoordinatorLayout; each is cast to its widget type, so a view of another type at any slot
     * throws ClassCastException here.
     */
    private BonusPassFlexBinding(View root, Object[] bindings) {
        super(null, root
            , (AppCompatImageView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (Button) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (CalendarView) bindings[19]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        CoordinatorLayout span = (CoordinatorLayout) bindings[0];
        span.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets texts, visibilities and bold styling.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((BonusPassFlexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(BonusPassFlexViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBonusPassFlex((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 sets bit 0x1. That bit is inside the 0x7 mask but not 0x6 or 0x4, so
     * the next pass redraws the LiveData-driven views without rewriting the footer label or the
     * bold styling.
     */
    private boolean onChangeViewModelBonusPassFlex(androidx.lifecycle.MutableLiveData ViewModelBonusPassFlex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen in one locked step, so a change that arrives while views
        // are being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With a null model every string stays null and every visibility in the 0x7 block comes
        // out GONE: texts are cleared and the button, footer and description views are hidden.
        BonusPassFlexViewModel viewModel = this.viewModel;
        String viewModelValidityLabel = null;
        String viewModelBonusPassFlexGetValuePaidDaysTxt = null;
        String viewModelBonusPassFlexGetValueLeftDaysTxt = null;
        String viewModelBonusPassFlexGetValueValidatedDaysTxt = null;
        String viewModelBonusPassFlexGetValueUsedDaysTxt = null;
        String viewModelBonusPassFlexGetValueAboName = null;
        String viewModelBonusPassFlexGetValueAboDescriptionLines0 = null;
        String viewModelBonusPassFlexGetValueAboDescriptionLines1 = null;
        int activationVisibility = 0;
        int validityVisibility = 0;
        int descriptionLines0Visibility = 0;
        int descriptionLines1Visibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // validityLabel comes from the model itself, not from the LiveData, so only bits 0x2
            // and 0x4 read it.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelValidityLabel = viewModel.validityLabel;
            }

            androidx.lifecycle.MutableLiveData viewModelBonusPassFlex = null;
            if (viewModel != null) {
                viewModelBonusPassFlex = viewModel.getBonusPassFlexLive();
            }
            updateLiveDataRegistration(0, viewModelBonusPassFlex);

            BonusPassFlex viewModelBonusPassFlexGetValue = null;
            if (viewModelBonusPassFlex != null) {
                viewModelBonusPassFlexGetValue = (BonusPassFlex) viewModelBonusPassFlex.getValue();
            }

            Leistung viewModelBonusPassFlexGetValueAbo = null;
            boolean viewModelBonusPassFlexGetValueIsActivationAvailableToday = false;
            if (viewModelBonusPassFlexGetValue != null) {
                viewModelBonusPassFlexGetValuePaidDaysTxt = viewModelBonusPassFlexGetValue.getPaidDaysTxt();
                viewModelBonusPassFlexGetValueLeftDaysTxt = viewModelBonusPassFlexGetValue.getLeftDaysTxt();
                viewModelBonusPassFlexGetValueAbo = viewModelBonusPassFlexGetValue.getAbo();
                viewModelBonusPassFlexGetValueValidatedDaysTxt = viewModelBonusPassFlexGetValue.getValidatedDaysTxt();
                viewModelBonusPassFlexGetValueIsActivationAvailableToday = viewModelBonusPassFlexGetValue.isActivationAvailableToday();
                viewModelBonusPassFlexGetValueUsedDaysTxt = viewModelBonusPassFlexGetValue.getUsedDaysTxt();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Records the branch taken in the local copy only; mDirtyFlags is not changed
                // here.
                dirtyFlags |= viewModelBonusPassFlexGetValueIsActivationAvailableToday ? 0x40L : 0x20L;
            }

            long viewModelBonusPassFlexGetValueAboCustomerValidFromTime = 0L;
            long viewModelBonusPassFlexGetValueAboLastValidTime = 0L;
            List<String> viewModelBonusPassFlexGetValueAboDescriptionLines = null;
            if (viewModelBonusPassFlexGetValueAbo != null) {
                viewModelBonusPassFlexGetValueAboCustomerValidFromTime = viewModelBonusPassFlexGetValueAbo.getCustomerValidFromTime();
                viewModelBonusPassFlexGetValueAboLastValidTime = viewModelBonusPassFlexGetValueAbo.getLastValidTime();
                viewModelBonusPassFlexGetValueAboDescriptionLines = viewModelBonusPassFlexGetValueAbo.getDescriptionLines();
                viewModelBonusPassFlexGetValueAboName = viewModelBonusPassFlexGetValueAbo.getName();
            }
            activationVisibility = viewModelBonusPassFlexGetValueIsActivationAvailableToday ? View.VISIBLE : View.GONE;

            // With no subscription both times stay 0 and 0 < 0 is false, so the footer is hidden;
            // a valid-from of 1000 with a last-valid of 5000 gives true and shows it, while equal
            // times hide it.
            boolean validityPeriodShown = viewModelBonusPassFlexGetValueAboCustomerValidFromTime < viewModelBonusPassFlexGetValueAboLastValidTime;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= validityPeriodShown ? 0x100L : 0x80L;
            }

            // Entries 0 and 1 are fetched through ViewDataBinding.g; when there is no description
            // list, both stay null.
            if (viewModelBonusPassFlexGetValueAboDescriptionLines != null) {
                viewModelBonusPassFlexGetValueAboDescriptionLines0 = (String) ViewDataBinding.g(0, viewModelBonusPassFlexGetValueAboDescriptionLines);
                viewModelBonusPassFlexGetValueAboDescriptionLines1 = (String) ViewDataBinding.g(1, viewModelBonusPassFlexGetValueAboDescriptionLines);
            }
            validityVisibility = validityPeriodShown ? View.VISIBLE : View.GONE;

            // A null entry hides its view: if entry 1 comes back null, subtitleText is hidden
            // while noteText still shows entry 0.
            boolean descriptionLines0Missing = viewModelBonusPassFlexGetValueAboDescriptionLines0 == null;
            boolean descriptionLines1Missing = viewModelBonusPassFlexGetValueAboDescriptionLines1 == null;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= descriptionLines0Missing ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= descriptionLines1Missing ? 0x10L : 0x8L;
            }
            descriptionLines1Visibility = descriptionLines1Missing ? View.GONE : View.VISIBLE;
            descriptionLines0Visibility = descriptionLines0Missing ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBonusPassFlexGetValueValidatedDaysTxt);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelBonusPassFlexGetValueAboDescriptionLines1);
                this.subtitleText.setVisibility(descriptionLines1Visibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelBonusPassFlexGetValueLeftDaysTxt);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelBonusPassFlexGetValueAboName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelBonusPassFlexGetValuePaidDaysTxt);
                this.actionButton.setVisibility(activationVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelBonusPassFlexGetValueUsedDaysTxt);
                this.footerText.setVisibility(validityVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelBonusPassFlexGetValueAboDescriptionLines0);
                this.noteText.setVisibility(descriptionLines0Visibility);
        }
        // Bold styling is applied only when bit 0x4 is set, that is after invalidateAll; passes
        // from the setter or the LiveData skip it.
        if ((dirtyFlags & 0x4L) != 0) {
            DataBindingAdaptersKt.setBoldText(this.priceText, true);
            DataBindingAdaptersKt.setBoldText(this.dateText, true);
            DataBindingAdaptersKt.setBoldText(this.noteText, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The footer's visibility comes from the subscription's time range, but its text comes
            // from validityLabel, so a LiveData-only pass updates the visibility and keeps the
            // last label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelValidityLabel);
        }
    }

}
