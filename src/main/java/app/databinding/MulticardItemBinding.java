/*
 * Binds one multicard view model to the card layout. setViewModel, k or a change index reported to
 * n marks bits in mDirtyFlags. c takes and clears those bits, reads the view model and its
 * multicard, and writes only the views whose inputs changed. n sets bits 0x1, 0x2 and 0x4 for
 * indices 0 to 2, setViewModel sets 0x8 and k sets 0x10. backButton and closeButton receive the
 * listeners mboundView2 and mboundView1. Those are built with this binding and the ids 2 and 1
 * that _internalCallbackOnClick handles.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel;
import ch.mnc.zvv.oneapp.business.multicards.MulticardsCountState;
import ch.mnc.zvv.oneapp.business.multicards.RenewButtonLabel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Multicard;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import callback.ClickHandler;
import callback.ClickListener;

import android.util.SparseIntArray;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MulticardItemBinding extends MultiCardsItemBinding implements ClickHandler {

    /**
     * Maps four unbound views to slots 15 to 18; slots 0 to 14 hold the root and the views passed
     * to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; k at the end of the constructor replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;
    public final ClickListener mboundView2;
    public final ClickListener mboundView1;

    static {
        sViewsWithIds.put(R.id.mainCard, 15);
        sViewsWithIds.put(R.id.bluePart, 16);
        sViewsWithIds.put(R.id.separator, 17);
        sViewsWithIds.put(R.id.rotatedLayout, 18);
    }

    public MulticardItemBinding(View view) {
        // 19 is one more than the highest slot, 18, used by this class.
        this(view, androidx.databinding.ViewDataBinding.m(view, 19, null, sViewsWithIds));
    }

    // Takes the views found once by the layout scan
    private MulticardItemBinding(View view, Object[] bindings) {
        // The slot order must match the superclass parameters; a slot holding another view type
        // throws ClassCastException here.
        super(null, view, (AppCompatImageButton) bindings[3], (Button) bindings[14], (TextView) bindings[11], (LinearLayout) bindings[1], (TextView) bindings[13], (LinearLayout) bindings[12], (AppCompatImageButton) bindings[2], (TextView) bindings[6], (View) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (AppCompatImageButton) bindings[8], (TextView) bindings[7], (LinearLayout) bindings[9]);
        this.backButton.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.footerLayout.setTag(null);
        this.closeButton.setTag(null);
        this.badgeText.setTag(null);
        this.divider.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        this.menuButton.setTag(null);
        this.statusText.setTag(null);
        this.contentLayout.setTag(null);
        v(view);
        // Both listeners are created before k, so they already exist when the first full pass
        // attaches them under bit 0x10.
        this.mboundView2 = new ClickListener(this, 2);
        this.mboundView1 = new ClickListener(this, 1);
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
            // 0x10 is in every mask c checks, so the next pass writes all views; k is the only
            // method here that sets this bit, and with it the click listeners.
            this.mDirtyFlags = 16L;
        }
        p();
    }

    @Override
    public final boolean n(int index, int i2, Object observable) {
        // Maps indices 0, 1 and 2 to bits 0x1, 0x2 and 0x4 when i2 is 0. c passes the same indices
        // to y or x for multicardObservable, combinedState and confirmEnabled.
        if (index != 0) {
            if (index == 1) {
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            if (index != 2 || i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean w(int index, Object obj) {
        // Only id 6 is accepted; the cast throws ClassCastException for any other object type.
        if (6 != index) {
            return false;
        }
        setViewModel((MulticardViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(MulticardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in every mask in c except 0x10, so a new model rewrites all views but
            // leaves the click listeners as they are.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        // Copies and zeroes the bits in one locked step, so bits set during the pass remain for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MulticardViewModel viewModel = this.viewModel;
        int titleRes;
        MyObservableArrayList travellerRows;
        MyObservableArrayList descriptionItems;
        MyObservableArrayList extraRows;
        String verticalInfo;
        String priceLabel;
        String validPeriodText;
        boolean confirmEnabled;
        int detailsVisibility;
        int backVisibility;
        String renewLabel;
        String classAndPriceCategory;
        // All masks below lie inside 0x1f; with none of those bits set, nothing is computed or
        // written.
        if ((0x1fL & dirtyFlags) != 0L) {
            // The renew label uses bits 0x1, 0x8 and 0x10. It is built only when
            // multicardObservable is non-null, which also implies a non-null view model, and is
            // null otherwise.
            if ((dirtyFlags & 0x19L) != 0L) {
                ch.mnc.zvv.oneapp.business.multicards.MulticardObservable labelObservable;
                if (viewModel != null) {
                    labelObservable = viewModel.multicardObservable;
                } else {
                    labelObservable = null;
                }
                y(0, labelObservable);
                if (labelObservable != null) {
                    renewLabel = new RenewButtonLabel(viewModel).get();
                } else {
                    renewLabel = null;
                }
            } else {
                renewLabel = null;
            }
            // The multicard texts and lists depend only on bits 0x8 and 0x10, so no change index
            // refreshes them; only a new model or k does.
            long multicardFlags = dirtyFlags & 0x18L;
            detailsVisibility = 8;
            if (multicardFlags != 0L) {
                Multicard multicard;
                if (viewModel != null) {
                    titleRes = viewModel.titleRes;
                    multicard = viewModel.multicard;
                    travellerRows = viewModel.travellerRows;
                    descriptionItems = viewModel.descriptionItems;
                    extraRows = viewModel.extraRows;
                } else {
                    titleRes = 0;
                    multicard = null;
                    travellerRows = null;
                    descriptionItems = null;
                    extraRows = null;
                }
                String price;
                String additionalInfo;
                String duration;
                if (multicard != null) {
                    price = multicard.getPrice();
                    additionalInfo = multicard.getAdditionalInfo();
                    classAndPriceCategory = multicard.getClassAndPriceCategory();
                    duration = multicard.duration();
                    verticalInfo = multicard.getVerticalInfo();
                } else {
                    verticalInfo = null;
                    price = null;
                    additionalInfo = null;
                    classAndPriceCategory = null;
                    duration = null;
                }
                // Both formatted strings are resolved through the views' own resources: price
                // through price_with_currency, and duration through multicard_my_mkf_valid_period.
                priceLabel = this.badgeText.getResources().getString(R.string.price_with_currency, price);
                int noAdditionalInfo;
                // backButton gets 8 (GONE) when additionalInfo is null and 0 (VISIBLE) otherwise.
                if (additionalInfo == null) {
                    noAdditionalInfo = 1;
                } else {
                    noAdditionalInfo = 0;
                }
                validPeriodText = this.durationText.getResources().getString(R.string.multicard_my_mkf_valid_period, duration);
                if (multicardFlags != 0L) {
                    dirtyFlags |= noAdditionalInfo != 0 ? 64L : 32L;
                }
                if (noAdditionalInfo != 0) {
                    backVisibility = 8;
                } else {
                    backVisibility = 0;
                }
            } else {
                verticalInfo = null;
                travellerRows = null;
                descriptionItems = null;
                extraRows = null;
                priceLabel = null;
                validPeriodText = null;
                classAndPriceCategory = null;
                titleRes = 0;
                backVisibility = 0;
            }
            // combinedState is index 1 and bit 0x2. A true value keeps detailsVisibility at 8,
            // hiding divider, menuButton, statusText and contentLayout. False or null unboxes to
            // false and gives 0.
            long combinedFlags = dirtyFlags & 0x1aL;
            if (combinedFlags != 0L) {
                CombinedLiveData combinedState;
                if (viewModel != null) {
                    combinedState = viewModel.combinedState;
                } else {
                    combinedState = null;
                }
                x(1, combinedState);
                boolean combined = androidx.databinding.ViewDataBinding.safeUnbox(combinedState != null ? (Boolean) combinedState.getValue() : null);
                if (combinedFlags != 0L) {
                    dirtyFlags |= combined ? 256L : 128L;
                }
                if (!combined) {
                    detailsVisibility = 0;
                }
            } else {
                detailsVisibility = 0;
            }
            // confirmEnabled is index 2 and bit 0x4; a null observable or value unboxes to false
            // and disables confirmButton.
            if ((dirtyFlags & 0x1cL) != 0L) {
                MulticardsCountState enabledObservable;
                if (viewModel != null) {
                    enabledObservable = viewModel.confirmEnabled;
                } else {
                    enabledObservable = null;
                }
                y(2, enabledObservable);
                confirmEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabledObservable != null ? (Boolean) enabledObservable.get() : null);
            } else {
                confirmEnabled = false;
            }
        } else {
            classAndPriceCategory = null;
            verticalInfo = null;
            travellerRows = null;
            descriptionItems = null;
            extraRows = null;
            priceLabel = null;
            renewLabel = null;
            validPeriodText = null;
            confirmEnabled = false;
            detailsVisibility = 0;
            titleRes = 0;
            backVisibility = 0;
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.backButton.setOnClickListener(this.mboundView2);
            this.closeButton.setOnClickListener(this.mboundView1);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.backButton.setVisibility(backVisibility);
            this.titleText.setText(titleRes);
            DataBindingAdaptersKt.observeChildViews(this.headerLayout, descriptionItems, R.layout.description_item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, verticalInfo);
            DataBindingAdaptersKt.observeChildViews(this.footerLayout, extraRows, R.layout.multicard_ticket_item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, priceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, classAndPriceCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, validPeriodText);
            DataBindingAdaptersKt.observeChildViews(this.contentLayout, travellerRows, R.layout.traveller_item_noprices);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.confirmButton.setEnabled(confirmEnabled);
        }
        // confirmButton's text follows bit 0x1 and its enabled state bit 0x4, so each updates
        // without the other.
        if ((dirtyFlags & 0x19L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, renewLabel);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.divider.setVisibility(detailsVisibility);
            this.menuButton.setVisibility(detailsVisibility);
            this.statusText.setVisibility(detailsVisibility);
            this.contentLayout.setVisibility(detailsVisibility);
        }
    }

    /**
     * Index 1 signals stopState and index 2 transactionState, each with no stop. Any other
     * index, or a null view model, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View view) {
        MulticardViewModel multicardViewModel;
        if (index != 1) {
            if (index == 2 && (multicardViewModel = this.viewModel) != null) {
                multicardViewModel.transactionState.setValue(null);
                return;
            }
            return;
        }
        MulticardViewModel multicardViewModel2 = this.viewModel;
        if (multicardViewModel2 != null) {
            multicardViewModel2.stopState.setValue(null);
        }
    }
}
