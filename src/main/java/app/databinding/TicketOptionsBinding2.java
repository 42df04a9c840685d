/*
 * Binds a TimetableTicketOptionsViewModel to a ticket options screen by tracking pending work in
 * one long bit mask, dirtyFlags. Bits 0 to 10 stand for the eleven observables the view model
 * exposes, bit 11 (0x800) for the view model itself and bit 12 (0x1000) for a full refresh. Change
 * callbacks routed through n set their observable's bit, setViewModel sets bit 11 and k sets bit
 * 12. c later takes and clears the mask under the lock and rewrites only the views whose bits were
 * set. Apart from the field's initial value, every read and write of dirtyFlags holds the lock on
 * this binding.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import ui.DialogUtils;

/**
 * Adds six views and the dirty mask to the views held by TicketOptionsBindingBase; slots 3 to 8 of
 * the view array land here, and the rest are passed to the base constructor.
 */
public final class TicketOptionsBinding2
        extends TicketOptionsBindingBase {
    /**
     * Maps eight layout ids to slots 18 through 25 of the 26-slot view array. Of that range, the
     * constructor only passes slots 22 and 25 on to the base class.
     */
    public static final SparseIntArray viewIdIndexes;
    public final ImageView firstIcon2;
    public final TextView firstLabel;
    public final ImageView secondIcon2;
    public final TextView secondLabel;
    public final ImageView thirdIcon2;
    public final TextView thirdLabel;
    /**
     * Starts with all 64 bits set, but the constructor's call to k replaces it with 0x1000 before
     * any pass runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.ViewIds.fake_actionbar, 18);
        viewIdIndexes.put(R.ViewIds.mainCard, 19);
        viewIdIndexes.put(R.ViewIds.headerContainer, 20);
        viewIdIndexes.put(R.ViewIds.travellersResume, 21);
        viewIdIndexes.put(R.ViewIds.travellerEdit, 22);
        viewIdIndexes.put(R.ViewIds.periodRadioGroup, 23);
        viewIdIndexes.put(R.ViewIds.classRadioGroup, 24);
        viewIdIndexes.put(R.ViewIds.travellersTicketChoices, 25);
    }

    public TicketOptionsBinding2(View root) {
        // The count 26 matches the array slots 0 to 25 that the private constructor indexes.
        this(root, androidx.databinding.r_2.m(root, 26, null, viewIdIndexes));
    }

    // Views are mapped once from the root and handed in here.
    private TicketOptionsBinding2(View root, Object[] bindings) {
        // Slot order matters: slot 17 becomes continueButton, slots 9 to 16 the radio buttons and
        // icons of the base, slots 1 and 2 the header texts, and slot 0 is the CoordinatorLayout
        // cleared below.
        super(null, root, (Button) bindings[17], (RadioButton) bindings[13], (RadioButton) bindings[9], (ImageView) bindings[10], (RadioButton) bindings[11], (ImageView) bindings[12], (TextView) bindings[16], (AppCompatImageView) bindings[15], (RadioButton) bindings[14], (ImageView) bindings[22], (LinearLayout) bindings[25], (TextView) bindings[2], (TextView) bindings[1]);
        // Each bound view, including the slot 0 layout, has its tag set to null.
        this.continueButton.setTag(null);
        this.firstRadioButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.firstIcon2 = (ImageView) bindings[3];
        this.firstIcon2.setTag(null);
        this.firstLabel = (TextView) bindings[4];
        this.firstLabel.setTag(null);
        this.secondIcon2 = (ImageView) bindings[5];
        this.secondIcon2.setTag(null);
        this.secondLabel = (TextView) bindings[6];
        this.secondLabel.setTag(null);
        this.thirdIcon2 = (ImageView) bindings[7];
        this.thirdIcon2.setTag(null);
        this.thirdLabel = (TextView) bindings[8];
        this.thirdLabel.setTag(null);
        this.secondRadioButton.setTag(null);
        this.firstIconView.setTag(null);
        this.thirdRadioButton.setTag(null);
        this.secondIconView.setTag(null);
        this.titleTextView.setTag(null);
        this.thirdIconView.setTag(null);
        this.fourthRadioButton.setTag(null);
        this.headerTripOriginView.setTag(null);
        this.tripDescriptionView.setTag(null);
        this.v(root);
        // k leaves only the full-refresh bit set, and every mask in c contains that bit, so the
        // first pass writes every view.
        this.k();
    }

    @Override
    public final void setViewModel(TimetableTicketOptionsViewModel viewModel) {
        // The reference is stored outside the lock; only the mask update below is synchronized.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 11 is part of every mask in c, so swapping the model refreshes all views; for
            // example 0x1820 & 0x800 is nonzero, so the discount text is rewritten.
            this.dirtyFlags |= 0x800L;
        }
        // Uses the same variable id 6 that w accepts for the view model.
        this.notifyPropertyChanged(6);
        this.p();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking a copy and clearing the field in one locked step means a callback that fires
            // during this pass sets its bit in the field and is handled on the next pass instead
            // of being lost.
            this.dirtyFlags = 0L;
        }
        TimetableTicketOptionsViewModel viewModel = this.viewModel;
        String continueButtonText = null;
        int thirdLabelColor;
        boolean outwardSelected;
        int secondIconViewTint;
        int firstIcon2Tint;
        String tripDescriptionAccessibility;
        Spannable tripDescription;
        String headerTripOriginTime;
        String travellerCountText;
        int secondIcon2Tint;
        boolean secondClassSelected;
        String travellerTypeText;
        int firstLabelColor;
        int thirdIcon2Tint;
        boolean hasKnownDv;
        boolean notOutwardSelected;
        int secondLabelColor;
        boolean warningVisible;
        String travellerDiscountText;
        boolean notSecondClassSelected;
        boolean thirdRadioChecked;
        boolean notBusy;
        int firstIconViewTint;
        // 0x1FFF covers bits 0 to 12, so any pending observable, model or refresh bit leads to the
        // compute stage.
        if ((dirtyFlags & 0x1FFFL) != 0L) {
            // The trip header values are read straight from the model with no observable of their
            // own, so they only change on screen through bit 11 or bit 12.
            if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
                tripDescriptionAccessibility = viewModel.tripDescriptionAccessibility;
                tripDescription = viewModel.tripDescription;
                headerTripOriginTime = viewModel.headerTripOriginTime;
            } else {
                tripDescriptionAccessibility = null;
                tripDescription = null;
                headerTripOriginTime = null;
            }
            long travellerDiscountDirty = dirtyFlags & 0x1801L;
            if (travellerDiscountDirty != 0L) {
                androidx.lifecycle.x0_2 travellerDiscountLive = viewModel != null ? viewModel.travellerDiscountLive : null;
                this.x(0, travellerDiscountLive);
                // A discount count of 2 makes the flag true, while 0 or a missing value makes it
                // false once passed through q.
                boolean hasTravellerDiscount = androidx.databinding.r_2.q(travellerDiscountLive != null ? (Integer) travellerDiscountLive.getValue() : null) > 0;
                if (travellerDiscountDirty != 0L) {
                    dirtyFlags |= hasTravellerDiscount ? 327680L : 163840L;
                }
                // A positive discount colours the third icon and label with passengersColor;
                // otherwise both use darkGrayTextDisabled.
                thirdIcon2Tint = hasTravellerDiscount ? androidx.databinding.r_2.f(R.color.passengersColor, this.thirdIcon2) : androidx.databinding.r_2.f(R.color.darkGrayTextDisabled, this.thirdIcon2);
                thirdLabelColor = hasTravellerDiscount ? androidx.databinding.r_2.f(R.color.passengersColor, this.thirdLabel) : androidx.databinding.r_2.f(R.color.darkGrayTextDisabled, this.thirdLabel);
            } else {
                thirdIcon2Tint = 0;
                thirdLabelColor = 0;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                androidx.lifecycle.x0_2 travellerCountTextLive = viewModel != null ? viewModel.travellerCountTextLive : null;
                this.x(1, travellerCountTextLive);
                travellerCountText = travellerCountTextLive != null ? (String) travellerCountTextLive.getValue() : null;
            } else {
                travellerCountText = null;
            }
            long outwardSelectedDirty = dirtyFlags & 0x1804L;
            if (outwardSelectedDirty != 0L) {
                androidx.lifecycle.y0_2 outwardSelectedLive;
                if (viewModel != null) {
                    outwardSelectedLive = viewModel.outwardSelected;
                    // hasKnownDv is a plain field read only when the outward selection or the
                    // model is dirty.
                    hasKnownDv = viewModel.hasKnownDv;
                } else {
                    outwardSelectedLive = null;
                    hasKnownDv = false;
                }
                this.x(2, outwardSelectedLive);
                if (outwardSelectedDirty != 0L) {
                    dirtyFlags |= hasKnownDv ? 268435456L : 134217728L;
                }
                outwardSelected = androidx.databinding.r_2.t(outwardSelectedLive != null ? (Boolean) outwardSelectedLive.getValue() : null);
                if ((dirtyFlags & 0x1804L) != 0L) {
                    dirtyFlags |= outwardSelected ? 4210688L : 2105344L;
                }
                // The two icon tints swap: with outward selected the first icon takes secondary
                // and the second takes primary, and the reverse when it is not selected.
                firstIconViewTint = outwardSelected ? androidx.databinding.r_2.f(R.color.secondary, this.firstIconView) : androidx.databinding.r_2.f(R.color.primary, this.firstIconView);
                secondIconViewTint = outwardSelected ? androidx.databinding.r_2.f(R.color.primary, this.secondIconView) : androidx.databinding.r_2.f(R.color.secondary, this.secondIconView);
                notOutwardSelected = !outwardSelected;
                // Copied before the hasKnownDv check further down, so the third radio button
                // tracks !outwardSelected even when that check later clears notOutwardSelected.
                thirdRadioChecked = notOutwardSelected;
            } else {
                outwardSelected = false;
                firstIconViewTint = 0;
                hasKnownDv = false;
                secondIconViewTint = 0;
                notOutwardSelected = false;
                thirdRadioChecked = false;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                androidx.lifecycle.y0_2 secondClassSelectedLive = viewModel != null ? viewModel.secondClassSelected : null;
                this.x(3, secondClassSelectedLive);
                // The two radio buttons fed from this pair are always given opposite checked
                // states.
                secondClassSelected = androidx.databinding.r_2.t(secondClassSelectedLive != null ? (Boolean) secondClassSelectedLive.getValue() : null);
                notSecondClassSelected = !secondClassSelected;
            } else {
                secondClassSelected = false;
                notSecondClassSelected = false;
            }
            long travellerTypeDirty = dirtyFlags & 0x1810L;
            if (travellerTypeDirty != 0L) {
                androidx.lifecycle.x0_2 travellerTypeLive = viewModel != null ? viewModel.travellerTypeLive : null;
                this.x(4, travellerTypeLive);
                boolean travellerTypeFlag = androidx.databinding.r_2.q(travellerTypeLive != null ? (Integer) travellerTypeLive.getValue() : null) > 0;
                if (travellerTypeDirty != 0L) {
                    dirtyFlags |= travellerTypeFlag ? 17196646400L : 8598323200L;
                }
                // Unlike the second and third rows, the first label falls back to inactiveButton
                // rather than darkGrayTextDisabled when the count is not positive.
                firstLabelColor = travellerTypeFlag ? androidx.databinding.r_2.f(R.color.passengersColor, this.firstLabel) : androidx.databinding.r_2.f(R.color.inactiveButton, this.firstLabel);
                firstIcon2Tint = travellerTypeFlag ? androidx.databinding.r_2.f(R.color.passengersColor, this.firstIcon2) : androidx.databinding.r_2.f(R.color.darkGrayTextDisabled, this.firstIcon2);
            } else {
                firstLabelColor = 0;
                firstIcon2Tint = 0;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                androidx.lifecycle.x0_2 travellerDiscountTextLive = viewModel != null ? viewModel.travellerDiscountTextLive : null;
                this.x(5, travellerDiscountTextLive);
                travellerDiscountText = travellerDiscountTextLive != null ? (String) travellerDiscountTextLive.getValue() : null;
            } else {
                travellerDiscountText = null;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                androidx.lifecycle.x0_2 travellerTypeTextLive = viewModel != null ? viewModel.travellerTypeTextLive : null;
                this.x(6, travellerTypeTextLive);
                travellerTypeText = travellerTypeTextLive != null ? (String) travellerTypeTextLive.getValue() : null;
            } else {
                travellerTypeText = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                androidx.lifecycle.y0_2 warningVisibleLive = viewModel != null ? viewModel.warningVisible : null;
                this.x(7, warningVisibleLive);
                warningVisible = androidx.databinding.r_2.t(warningVisibleLive != null ? (Boolean) warningVisibleLive.getValue() : null);
            } else {
                warningVisible = false;
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableBoolean busyFlag = viewModel != null ? viewModel.busyFlag : null;
                this.y(8, busyFlag);
                // A missing busy flag counts as not busy, so the outward radio button stays
                // enabled.
                notBusy = !(busyFlag != null ? busyFlag.get() : false);
            } else {
                notBusy = false;
            }
            long travellerCountDirty = dirtyFlags & 0x1A00L;
            if (travellerCountDirty != 0L) {
                androidx.lifecycle.x0_2 travellerCountLive = viewModel != null ? viewModel.travellerCountLive : null;
                this.x(9, travellerCountLive);
                boolean travellerCountFlag = androidx.databinding.r_2.q(travellerCountLive != null ? (Integer) travellerCountLive.getValue() : null) > 0;
                if (travellerCountDirty != 0L) {
                    dirtyFlags |= travellerCountFlag ? 1074790400L : 537395200L;
                }
                secondLabelColor = travellerCountFlag ? androidx.databinding.r_2.f(R.color.passengersColor, this.secondLabel) : androidx.databinding.r_2.f(R.color.darkGrayTextDisabled, this.secondLabel);
                secondIcon2Tint = travellerCountFlag ? androidx.databinding.r_2.f(R.color.passengersColor, this.secondIcon2) : androidx.databinding.r_2.f(R.color.darkGrayTextDisabled, this.secondIcon2);
            } else {
                secondLabelColor = 0;
                secondIcon2Tint = 0;
            }
            long continueEnabledDirty = dirtyFlags & 0x1C00L;
            if (continueEnabledDirty != 0L) {
                androidx.lifecycle.y0_2 continueEnabledLive = viewModel != null ? viewModel.continueEnabled : null;
                this.x(10, continueEnabledLive);
                boolean continueEnabled = androidx.databinding.r_2.t(continueEnabledLive != null ? (Boolean) continueEnabledLive.getValue() : null);
                if (continueEnabledDirty != 0L) {
                    dirtyFlags |= continueEnabled ? 67108864L : 33554432L;
                }
                // When continueEnabled is true the button shows the no_purchase_needed string;
                // otherwise it shows next_button.
                continueButtonText = continueEnabled ? this.continueButton.getResources().getString(R.string.no_purchase_needed) : this.continueButton.getResources().getString(R.string.next_button);
            }
        } else {
            // With no low bit pending, every value takes its default, and each apply block below
            // is skipped because all of their masks lie inside 0x1FFF.
            travellerTypeText = null;
            travellerCountText = null;
            travellerDiscountText = null;
            continueButtonText = null;
            headerTripOriginTime = null;
            tripDescription = null;
            tripDescriptionAccessibility = null;
            secondClassSelected = false;
            warningVisible = false;
            notSecondClassSelected = false;
            secondIcon2Tint = 0;
            firstLabelColor = 0;
            thirdIcon2Tint = 0;
            outwardSelected = false;
            firstIconViewTint = 0;
            firstIcon2Tint = 0;
            thirdLabelColor = 0;
            secondLabelColor = 0;
            hasKnownDv = false;
            notOutwardSelected = false;
            notBusy = false;
            secondIconViewTint = 0;
            thirdRadioChecked = false;
        }
        // Recomputed from the local copy; the higher bits that were ORed in above fall outside
        // 0x1804 and do not change this test.
        long outwardSelectedDirty = dirtyFlags & 0x1804L;
        int titleVisibility;
        if (outwardSelectedDirty != 0L) {
            // Shown only when the DV is known and the outward option is not selected
            if (!hasKnownDv) {
                // Example: outward not selected but hasKnownDv false gives notOutwardSelected
                // false, so the title and third icon are hidden while the third radio stays
                // checked.
                notOutwardSelected = false;
            }
            if (outwardSelectedDirty != 0L) {
                dirtyFlags |= notOutwardSelected ? 4294967296L : 2147483648L;
            }
            titleVisibility = notOutwardSelected ? View.VISIBLE : View.GONE;
        } else {
            // This default is never applied, because the views that use titleVisibility are only
            // written when 0x1804 bits are set.
            titleVisibility = 0;
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            // The continue button's enabled state follows warningVisible, not continueEnabled;
            // continueEnabled only picks the button's text.
            this.continueButton.setEnabled(warningVisible);
        }
        if ((dirtyFlags & 0x1C00L) != 0L) {
            androidx.work.impl.w_2.N(this.continueButton, continueButtonText);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            // Keeps first and fourth radio buttons exclusive, with the fourth checked for second
            // class.
            DialogUtils.setChecked(this.firstRadioButton, notSecondClassSelected);
            DialogUtils.setChecked(this.fourthRadioButton, secondClassSelected);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            DataBindingAdaptersKt.setImageTint(this.firstIcon2, firstIcon2Tint);
            this.firstLabel.setTextColor(firstLabelColor);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            androidx.work.impl.w_2.N(this.firstLabel, travellerTypeText);
        }
        if ((dirtyFlags & 0x1A00L) != 0L) {
            DataBindingAdaptersKt.setImageTint(this.secondIcon2, secondIcon2Tint);
            this.secondLabel.setTextColor(secondLabelColor);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            androidx.work.impl.w_2.N(this.secondLabel, travellerCountText);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            DataBindingAdaptersKt.setImageTint(this.thirdIcon2, thirdIcon2Tint);
            this.thirdLabel.setTextColor(thirdLabelColor);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            androidx.work.impl.w_2.N(this.thirdLabel, travellerDiscountText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // Outward selection checks the second radio, and non-selection checks the third; the
            // title and third icon share titleVisibility.
            DialogUtils.setChecked(this.secondRadioButton, outwardSelected);
            DataBindingAdaptersKt.setImageTint(this.firstIconView, firstIconViewTint);
            DialogUtils.setChecked(this.thirdRadioButton, thirdRadioChecked);
            DataBindingAdaptersKt.setImageTint(this.secondIconView, secondIconViewTint);
            this.titleTextView.setVisibility(titleVisibility);
            this.thirdIconView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // Only the second radio button reacts to the busy flag.
            this.secondRadioButton.setEnabled(notBusy);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            // Written only on bit 11 or bit 12, matching how these values were read in the compute
            // stage.
            androidx.work.impl.w_2.N(this.headerTripOriginView, headerTripOriginTime);
            androidx.work.impl.w_2.N(this.tripDescriptionView, tripDescription);
            // Content descriptions need API level 4
            if (androidx.databinding.r_2.n >= 4) {
                this.tripDescriptionView.setContentDescription(tripDescriptionAccessibility);
            }
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Reports true while any bit is still pending, which includes the state right after
            // construction or after k.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs, which drops other pending bits; nothing is lost, because
            // 0x1000 alone satisfies every mask in c.
            this.dirtyFlags = 4096L;
        }
        this.p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot number given to x or y in c, and the handler for slot i sets
        // bit 1 << i; for example slot 9, travellerCountLive, sets 0x200.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangeViewModelContinueEnabled((androidx.lifecycle.y0_2) object, fieldId);
            }
            case 9: {
                return this.onChangeViewModelTravellerCountLive((androidx.lifecycle.t0_2) object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelBusyFlag((ObservableBoolean) object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelWarningVisible((androidx.lifecycle.y0_2) object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelTravellerTypeTextLive((androidx.lifecycle.t0_2) object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelTravellerDiscountTextLive((androidx.lifecycle.t0_2) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelTravellerTypeLive((androidx.lifecycle.t0_2) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelSecondClassSelected((androidx.lifecycle.y0_2) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelOutwardSelected((androidx.lifecycle.y0_2) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelTravellerCountTextLive((androidx.lifecycle.t0_2) object, fieldId);
            }
            // Slot 0 has no body and falls through to the return after the switch, reaching the
            // travellerDiscountLive handler.
            case 0: 
        }
        return this.onChangeViewModelTravellerDiscountLive((androidx.lifecycle.t0_2) object, fieldId);
    }

    /**
     * Like every handler below, only fieldId 0 marks the bit and returns true; any other id leaves
     * the mask untouched and returns false.
     */
    private boolean onChangeViewModelTravellerDiscountLive(androidx.lifecycle.t0_2 travellerDiscountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravellerCountTextLive(androidx.lifecycle.t0_2 travellerCountTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOutwardSelected(androidx.lifecycle.y0_2 outwardSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondClassSelected(androidx.lifecycle.y0_2 secondClassSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravellerTypeLive(androidx.lifecycle.t0_2 travellerTypeLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravellerDiscountTextLive(androidx.lifecycle.t0_2 travellerDiscountTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravellerTypeTextLive(androidx.lifecycle.t0_2 travellerTypeTextLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWarningVisible(androidx.lifecycle.y0_2 warningVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusyFlag(ObservableBoolean busyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravellerCountLive(androidx.lifecycle.t0_2 travellerCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContinueEnabled(androidx.lifecycle.y0_2 continueEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Any id other than 6 is rejected with false and leaves the binding unchanged.
        if (6 != variableId) {
            return false;
        }
        // The cast throws if the variable for id 6 is not a TimetableTicketOptionsViewModel. A null
        // value is allowed and clears every bound value on the next pass.
        this.setViewModel((TimetableTicketOptionsViewModel) variable);
        return true;
    }
}
