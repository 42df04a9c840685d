/*
 * Binds one list item view to an AboItemModel. The public constructor gathers the layout's views
 * into typed fields. Setting the model through w() marks the item dirty, and c() then copies the
 * model's texts, colors and visibilities onto those views. Change tracking lives in pendingFlags:
 * bit 0x1 stands for the model's binding ObservableField, 0x2 for its status LiveData, 0x4 for a
 * newly set model and 0x8 for the full rebind that k() requests. n() turns field-change callbacks
 * into those bits, and c() redraws only the view groups whose bits are set. Taps on the container
 * and on the refresh icon both end in the model's refresh().
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import callback.ClickListener;

import ch.mnc.zvv.oneapp.business.abos.AboItemModel;
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class BonusPassItemBinding extends ViewDataBinding implements ClickHandler {

    /**
     * The current model. While it is null, c() binds null texts, count 0 and false flags, and
     * clicks do nothing.
     */
    @androidx.annotation.Nullable
    public AboItemModel viewModel;
    @androidx.annotation.NonNull
    public final TextView validityText;
    @androidx.annotation.NonNull
    public final AppCompatImageView refreshButton;
    @androidx.annotation.NonNull
    public final TextView bonusFlexStatus;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView firstItemText;
    @androidx.annotation.NonNull
    public final MaterialCardView subtitleCard;
    @androidx.annotation.NonNull
    public final TextView priceText;
    @androidx.annotation.NonNull
    public final TextView descriptionText;
    @androidx.annotation.NonNull
    public final View disabledOverlay;
    @androidx.annotation.NonNull
    public final TextView tagText;
    @androidx.annotation.NonNull
    public final MaterialCardView colorCard;
    @androidx.annotation.NonNull
    public final TextView currencyText;
    @androidx.annotation.NonNull
    public final TextView expiredLabel;
    /**
     * Holds the dirty bits waiting for the next c() pass. Bit 0x1 means the binding field changed,
     * 0x2 the status LiveData changed, 0x4 a new model and 0x8 a full rebind. c(), i(), k(), the
     * change handlers and w() all touch it inside synchronized(this), so a bit set by one of them
     * is not lost while c() takes and clears the word.
     */
    public long pendingFlags;
    @androidx.annotation.NonNull
    public final ConstraintLayout container;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    /**
     * Each listener is created with an id that _internalCallbackOnClick switches on: 2 for the
     * refresh icon and 1 for the container.
     */
    public final ClickListener refreshButtonListener;
    public final ClickListener containerListener;

    /**
     * Passes a 17-slot array, indices 0 to 16, to the private constructor. That constructor reads
     * each slot by a fixed index, so every index must keep holding the view type it is cast to, or
     * the cast throws ClassCastException.
     */
    public BonusPassItemBinding(@androidx.annotation.NonNull View root) {
        this(root, ViewDataBinding.m(root, 17, null, null));
    }

    private BonusPassItemBinding(View root, Object[] bindings) {
        super(2, root, null);
        this.validityText = (TextView) bindings[2];
        this.refreshButton = (AppCompatImageView) bindings[12];
        this.bonusFlexStatus = (TextView) bindings[10];
        this.titleText = (TextView) bindings[7];
        this.firstItemText = (TextView) bindings[3];
        this.subtitleCard = (MaterialCardView) bindings[14];
        this.priceText = (TextView) bindings[8];
        this.descriptionText = (TextView) bindings[11];
        this.disabledOverlay = (View) bindings[16];
        this.tagText = (TextView) bindings[6];
        this.colorCard = (MaterialCardView) bindings[4];
        this.currencyText = (TextView) bindings[5];
        this.expiredLabel = (TextView) bindings[9];
        // The all-ones value does not last: k() at the end of the constructor overwrites it with
        // 8.
        this.pendingFlags = -1L;
        this.validityText.setTag(null);
        this.refreshButton.setTag(null);
        this.bonusFlexStatus.setTag(null);
        this.titleText.setTag(null);
        this.firstItemText.setTag(null);
        this.subtitleCard.setTag(null);
        this.priceText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[13];
        this.progressBar.setTag(null);
        this.subtitleText = (TextView) bindings[15];
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.disabledOverlay.setTag(null);
        this.tagText.setTag(null);
        this.colorCard.setTag(null);
        this.currencyText.setTag(null);
        this.expiredLabel.setTag(null);
        v(root);
        this.refreshButtonListener = new ClickListener(this, 2);
        this.containerListener = new ClickListener(this, 1);
        // k() runs last, once every field is assigned. It sets pendingFlags to 8, so the first c()
        // pass binds every view and also attaches the click listeners.
        k();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Both ids lead to the same action, and any other id does nothing. The model is read when
        // the click happens, not at bind time, so a click acts on whatever model w() last stored,
        // and a click before any model is set is ignored.
        switch (sourceId) {
            case 1: {
                AboItemModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                AboItemModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
        }
    }

    @Override
    public final void c() {
        // The bits are taken and zeroed inside one lock, so a bit set while the views are being
        // updated stays for the next pass. Each section below runs only when its mask overlaps the
        // taken bits: 0xc (new model or full rebind), 0xd (adds the binding field), 0xe (adds the
        // status LiveData) and 0x8 (full rebind only).
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        AboItemModel viewModel = this.viewModel;
        String viewModelTitle = null;
        String viewModelValidity = null;
        String viewModelTag = null;
        int viewModelCount = 0;
        String viewModelSubtitle = null;
        String viewModelPrice = null;
        String viewModelCurrency = null;
        boolean viewModelAvailable = false;
        String viewModelDescription = null;
        String viewModelItemsGet0 = null;
        int titleVisibility = 0;
        int subtitleVisibility = 0;
        int priceVisibility = 0;
        int descriptionVisibility = 0;
        int firstItemVisibility = 0;
        int expiredVisibility = 0;
        int disabledOverlayVisibility = 0;
        int bonusFlexStatusColor = 0;
        String bonusFlexStatusTxt = null;
        int progressVisibility = 0;

        // 0xf covers all four source bits. For example, if only the status LiveData fired,
        // dirtyFlags is 0x2: the 0xc and 0xd checks fail, 0xe passes, and only the progress bar's
        // visibility is rewritten.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L) {
                boolean viewModelExpired = false;
                boolean viewModelEnabled = false;
                List viewModelItems = null;
                // With a null model every value keeps its default. The title, subtitle card,
                // price, description, first item and expired label therefore end up GONE, while
                // the disabled overlay becomes VISIBLE.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.validity
                    viewModelValidity = viewModel.getValidity();
                    // read viewModel.tag
                    viewModelTag = viewModel.getTag();
                    // read viewModel.count
                    viewModelCount = viewModel.getCount();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                    // read viewModel.currency
                    viewModelCurrency = viewModel.getCurrency();
                    // read viewModel.available
                    viewModelAvailable = viewModel.isAvailable();
                    // read viewModel.expired
                    viewModelExpired = viewModel.isExpired();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled;
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                // The bits from 0x10 upward only record which way each condition went, and only in
                // this local copy; they are never written back to pendingFlags. Of them, only
                // 0x2000 (model available) is tested later, to decide whether recurring is read.
                if ((dirtyFlags & 0xcL) != 0L) {
                    if (viewModelAvailable) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelExpired ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelEnabled ? 0x80L : 0x40L;
                }
                boolean viewModelTitleNull = viewModelTitle == null;
                boolean viewModelSubtitleNotNull = viewModelSubtitle != null;
                boolean viewModelPriceNotNull = viewModelPrice != null;
                // read viewModel.expired ? View.VISIBLE : View.GONE
                expiredVisibility = viewModelExpired ? View.VISIBLE : View.GONE;
                // read viewModel.enabled ? View.GONE : View.VISIBLE
                disabledOverlayVisibility = viewModelEnabled ? View.GONE : View.VISIBLE;
                boolean viewModelDescriptionNotNull = viewModelDescription != null;
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelTitleNull ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelSubtitleNotNull ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelPriceNotNull ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelDescriptionNotNull ? 0x8000L : 0x4000L;
                }
                // read viewModel.items.get(0)
                if (viewModelItems != null) {
                    // The result is cast to String, and a null result hides firstItemText below.
                    viewModelItemsGet0 = (String) ViewDataBinding.g(0, viewModelItems);
                }
                // Each view is hidden when its text is null. The subtitle's visibility goes on
                // subtitleCard, not on subtitleText, so the whole card disappears.
                titleVisibility = viewModelTitleNull ? View.GONE : View.VISIBLE;
                subtitleVisibility = viewModelSubtitleNotNull ? View.VISIBLE : View.GONE;
                priceVisibility = viewModelPriceNotNull ? View.VISIBLE : View.GONE;
                descriptionVisibility = viewModelDescriptionNotNull ? View.VISIBLE : View.GONE;
                boolean viewModelItemsGet0Null = viewModelItemsGet0 == null;
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= viewModelItemsGet0Null ? 0x20L : 0x10L;
                }
                // read viewModel.items.get(0) == null ? View.GONE : View.VISIBLE
                firstItemVisibility = viewModelItemsGet0Null ? View.GONE : View.VISIBLE;
            }
            // Runs for a new model, a full rebind or a signal on the binding field. The 0 passed
            // to y() is the same localFieldId that n() routes to onChangeViewModelBinding.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField viewModelBinding = null;
                if (viewModel != null) {
                    // read viewModel.binding
                    viewModelBinding = viewModel.getBinding();
                }
                y(0, viewModelBinding);
                BonusPassFlex bindingBonusFlex = null;
                if (viewModelBinding != null) {
                    // read viewModel.binding.get()
                    bindingBonusFlex = (BonusPassFlex) viewModelBinding.get();
                }
                // When there is no model, no binding field, or a field holding null, the color
                // stays 0 and the text stays null. bonusFlexStatus then receives exactly those
                // values further down.
                if (bindingBonusFlex != null) {
                    bonusFlexStatusColor = bindingBonusFlex.getBonusFlexStatusColor();
                    bonusFlexStatusTxt = bindingBonusFlex.getBonusFlexStatusTxt();
                }
            }
            // Follows the same pattern for the status LiveData under localFieldId 1. safeUnbox
            // turns a missing LiveData or a null value into false, so the progress bar stays GONE
            // until the value is true.
            if ((dirtyFlags & 0xeL) != 0L) {
                MutableLiveData viewModelStatusLiveData = null;
                if (viewModel != null) {
                    // read viewModel.statusLiveData
                    viewModelStatusLiveData = viewModel.getStatusLiveData();
                }
                x(1, viewModelStatusLiveData);
                boolean viewModelStatus = ViewDataBinding.safeUnbox(viewModelStatusLiveData != null
                        ? (Boolean) viewModelStatusLiveData.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= viewModelStatus ? 0x800000L : 0x400000L;
                }
                progressVisibility = viewModelStatus ? View.VISIBLE : View.GONE;
            }
        }
        // read !safeUnbox(viewModel.recurring), only needed when viewModel.available is set
        boolean viewModelNotRecurring = false;
        // recurring is read only when this pass recomputed the model and found it available (bit
        // 0x2000). Otherwise viewModelNotRecurring stays false, and the condition below does not
        // use it in that case.
        if ((dirtyFlags & 0x2000L) != 0L) {
            viewModelNotRecurring = !ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getRecurring() : null);
        }
        int bonusFlexStatusVisibility = 0;
        // bonusFlexStatus is VISIBLE only for an available model whose recurring is not true.
        // Available with recurring null or false gives VISIBLE; available with recurring true
        // gives GONE; an unavailable model gives GONE.
        if ((dirtyFlags & 0xcL) != 0L) {
            // read viewModel.available ? !viewModel.recurring : false
            boolean showBonusFlexStatus = viewModelAvailable ? viewModelNotRecurring : false;
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= showBonusFlexStatus ? 0x20000L : 0x10000L;
            }
            bonusFlexStatusVisibility = showBonusFlexStatus ? View.VISIBLE : View.GONE;
        }
        // Plain model properties are written only for a new model or a full rebind. A change
        // inside the model, other than the binding field or the status LiveData, reaches these
        // views only after w() or k() runs again.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.validityText, viewModelValidity);
            this.bonusFlexStatus.setVisibility(bonusFlexStatusVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.firstItemText, viewModelItemsGet0);
            this.firstItemText.setVisibility(firstItemVisibility);
            this.subtitleCard.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
            this.priceText.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.disabledOverlay.setVisibility(disabledOverlayVisibility);
            TextViewBindingAdapter.setText(this.tagText, viewModelTag);
            // count is passed as a color int, so a count of 0 gives a fully transparent card.
            this.colorCard.setCardBackgroundColor(viewModelCount);
            TextViewBindingAdapter.setText(this.currencyText, viewModelCurrency);
            this.expiredLabel.setVisibility(expiredVisibility);
        }
        // Only the k() pass attaches the listeners, because w() sets bit 0x4, not 0x8. That is
        // enough, since each click reads this.viewModel afresh.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.refreshButton.setOnClickListener(this.refreshButtonListener);
            this.container.setOnClickListener(this.containerListener);
        }
        // Text and color follow the binding field, but visibility is set only in the 0xc block. A
        // binding change alone updates what the label says without showing or hiding it.
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.bonusFlexStatus, bonusFlexStatusTxt);
            this.bonusFlexStatus.setTextColor(bonusFlexStatusColor);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // This overwrites instead of ORing, which drops other pending bits. Nothing is lost,
            // because 8 overlaps 0xc, 0xd and 0xe, so the next pass redoes every section.
            pendingFlags = 8L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 is the binding ObservableField and 1 is the status LiveData, matching the
        // ids used in c(). Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBinding((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelStatusLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBinding(ObservableField viewModelBinding, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other fieldId returns false and leaves
        // the item clean.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusLiveData(MutableLiveData viewModelStatusLiveData, int fieldId) {
        // Follows the same rule as the binding field, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Only variable id 6 is accepted, and any other id returns false with the model unchanged.
        // A value of another type throws ClassCastException at the cast. The model is assigned
        // before bit 0x4 is set, so a c() pass that takes the bit also reads the new model.
        if (6 == variableId) {
            this.viewModel = (AboItemModel) variable;
            synchronized (this) {
                this.pendingFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            p();
            return true;
        }
        return false;
    }
}
