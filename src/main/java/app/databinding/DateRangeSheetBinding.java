/*
 * Binds a bottom sheet with two radio options, from and to layouts, a title text and a footer text
 * to a ProfileViewModel. Dirty bits record what changed; c() snapshots and clears them under the
 * lock, then recomputes only the expressions whose bits are set. The loading flag decides which
 * layout shows and which option is enabled, and the from and to dates are formatted into the title
 * and footer. n() turns change events from the three observed fields into bits, and setProfile and
 * k() mark work before calling p().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.bridge.CallbackAdapter;
import app.util3.RenderAdapter;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel;
import dialogs.DialogUtils;

import ch.mnc.zvv.oneapp.integration.R;

public final class DateRangeSheetBinding extends ProfileSettingsBindingBase {
    /**
     * Maps layout ids of views without binding expressions to slots 7 to 26 of the 27-slot view
     * array the constructor reads; slots 0 to 6 hold the tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Both listeners are attached to the radio options only when c() sees the full-rebind bit.
     */
    public final CallbackAdapter radioOneListener = new CallbackAdapter(this, 13);
    public final RenderAdapter radioTwoListener = new RenderAdapter(this, 18);
    public long mDirtyFlags;
    public final ConstraintLayout fromLayout;
    public final ConstraintLayout toLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sheetHandle, 7);
        sViewsWithIds.put(R.id.modeRadioGroup, 8);
        sViewsWithIds.put(R.id.topSeparator, 9);
        sViewsWithIds.put(R.id.thisMonthClickArea, 10);
        sViewsWithIds.put(R.id.thisMonth, 11);
        sViewsWithIds.put(R.id.thisMonthSeparator, 12);
        sViewsWithIds.put(R.id.lastMonthClickArea, 13);
        sViewsWithIds.put(R.id.lastMonth, 14);
        sViewsWithIds.put(R.id.lastMonthSeparator, 15);
        sViewsWithIds.put(R.id.currentYearClickArea, 16);
        sViewsWithIds.put(R.id.currentYear, 17);
        sViewsWithIds.put(R.id.currentYearSeparator, 18);
        sViewsWithIds.put(R.id.last18MonthsClickArea, 19);
        sViewsWithIds.put(R.id.last18Months, 20);
        sViewsWithIds.put(R.id.continueButton, 21);
        sViewsWithIds.put(R.id.continueSeparator, 22);
        sViewsWithIds.put(R.id.fromText, 23);
        sViewsWithIds.put(R.id.fromSeparator, 24);
        sViewsWithIds.put(R.id.toText, 25);
        sViewsWithIds.put(R.id.toSeparator, 26);
    }

    public DateRangeSheetBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.m(view, 27, null, sViewsWithIds));
    }

    private DateRangeSheetBinding(View view, Object[] iArray) {
        // Passes slot 21 as the button, the click-area slots 16, 19, 13 and 10, slots 1 and 2 as
        // the options and 5 and 6 as texts. The order matters because several parameters share a
        // type.
        super(null, view, (Button) iArray[21], (View) iArray[16], (TextView) iArray[5], (View) iArray[19], (View) iArray[13], (RadioButton) iArray[1], (RadioButton) iArray[2], (View) iArray[10], (TextView) iArray[6]);
        // Starts with every bit set, but the k() call at the end replaces this with only the
        // full-rebind bit before the first c().
        mDirtyFlags = -1;
        titleText.setTag(null);
        ((ConstraintLayout) iArray[0]).setTag(null);
        (fromLayout = (ConstraintLayout) iArray[3]).setTag(null);
        (toLayout = (ConstraintLayout) iArray[4]).setTag(null);
        optionOne.setTag(null);
        optionTwo.setTag(null);
        footerText.setTag(null);
        v(view);
        k();
    }

    // Dirty bits: 1 loading, 2 from date, 4 to date, 8 view model, 16 full rebind.
    @Override
    public final void c() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileViewModel profileViewModel = this.profile;
        int i = 0;
        int loading;
        int toVisibility;
        String string;
        String string2;
        int notLoading;
        // 31 is the union of all five bits. Each later mask adds 8 and 16 to its own bit (25 =
        // 1+8+16, 26 = 2+8+16, 28 = 4+8+16), so a new view model or a full rebind recomputes every
        // expression.
        if ((j & 31) != 0) {
            long j2 = j & 25;
            int fromVisibility;
            if (j2 != 0) {
                ObservableBoolean observableBoolean = profileViewModel != null ? profileViewModel.loading : null;
                y(0, observableBoolean);
                // A null view model or null loading field counts as not loading.
                loading = observableBoolean != null ? (observableBoolean.get() ? 1 : 0) : 0;
                if (j2 != 0) {
                    j |= loading != 0 ? 320 : 160;
                }
                // Worked case: loading true gives the from layout GONE, the to layout VISIBLE (i
                // stays 0) and notLoading 0, so option one is disabled and option two enabled.
                // Loading false gives the reverse, with the to layout set to 8, GONE.
                fromVisibility = loading != 0 ? View.GONE : View.VISIBLE;
                if (loading == 0) {
                    i = 8;
                }
                toVisibility = i;
                // XOR with 1 flips the 0/1 flag, giving the enabled state for option one.
                i = loading ^ 1;
            } else {
                toVisibility = 0;
                loading = 0;
                fromVisibility = 0;
            }
            if ((j & 26) != 0) {
                androidx.databinding.ObservableField observableField = profileViewModel != null ? profileViewModel.fromDateField : null;
                y(1, observableField);
                // safeUnbox turns a missing date into 0, so a null field is formatted from 0
                // rather than skipped; the from date goes to titleText below.
                string2 = DateUtilsKt.formatTechnicalDate(androidx.databinding.ViewDataBinding.safeUnbox(observableField != null ? (Long) observableField.get() : null));
            } else {
                string2 = null;
            }
            if ((j & 28) != 0) {
                androidx.databinding.ObservableField observableField2 = profileViewModel != null ? profileViewModel.toDateField : null;
                y(2, observableField2);
                string = DateUtilsKt.formatTechnicalDate(androidx.databinding.ViewDataBinding.safeUnbox(observableField2 != null ? (Long) observableField2.get() : null));
                notLoading = i;
            } else {
                notLoading = i;
                string = null;
            }
            // i is reused: from here it holds the from-layout visibility, applied under the 25
            // mask.
            i = fromVisibility;
        } else {
            notLoading = 0;
            toVisibility = 0;
            loading = 0;
            string = null;
            string2 = null;
        }
        if ((26 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, string2);
        }
        if ((25 & j) != 0) {
            this.fromLayout.setVisibility(i);
            this.toLayout.setVisibility(toVisibility);
            DialogUtils.setEnabledState(this.optionOne, notLoading != 0);
            DialogUtils.setEnabledState(this.optionTwo, loading != 0);
        }
        // The listeners take no value from the view model, so they are bound only on a full
        // rebind.
        if ((j & 16) != 0) {
            DialogUtils.bindListener(this.optionOne, null, this.radioOneListener);
            DialogUtils.bindListener(this.optionTwo, null, this.radioTwoListener);
        }
        if ((j & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, string);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        // Replaces any pending bits with the full-rebind bit rather than adding to them.
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        p();
    }

    @Override
    public final boolean n(int i, int i2, Object obj) {
        // Field ids 0, 1 and 2 are the ones c() registers for loading, fromDateField and
        // toDateField, and they set bits 1, 2 and 4. Only change code 0 counts; any other
        // combination returns false and marks nothing.
        if (i == 0) {
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        } else if (i == 1) {
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (i == 2) {
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setProfile(ProfileViewModel profileViewModel) {
        this.profile = profileViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final boolean w(int i, Object obj) {
        // Only variable id 6 is accepted; its value must be a ProfileViewModel or null, or the
        // cast throws.
        if (6 != i) {
            return false;
        }
        setProfile((ProfileViewModel) obj);
        return true;
    }
}
