/*
 * Binds a TravelTimeViewModel to a two-option radio layout, observing the view model's isLoading
 * and isNowSelected fields. c() turns dirty bits into radio states, listeners and group
 * visibility. Bit 1 marks an isLoading change and bit 2 an isNowSelected change, both raised by
 * n(); bit 4 comes from setViewModel and bit 8 from k(). Each c() pass copies and clears the flags
 * under the object's lock. It then reads only the fields whose own bit is set, or whose read is
 * forced by the viewModel or refresh bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel;
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeViewModel;
import ch.mnc.zvv.oneapp.integration.R;

public final class ChoiceBinding extends TimetableDirectionBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Both listener fields are read only on a full refresh (bit 8), so a listener assigned later
     * takes effect only after k() runs again.
     */
    public app.bridge.CallbackAdapter cancelClickListener;

    public app.util3.RenderAdapter continueClickListener;

    public long dirtyFlags;

    public ChoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RadioButton radioFirst, RadioGroup radioGroup, ImageView icon, ComposeView composeContainer, Button continueButton, RadioButton radioSecond) {
        super(bindingComponent, root, radioFirst, radioGroup, icon, composeContainer, continueButton, radioSecond);
        // The field is final, so it must be set here; it holds the same Button passed to the
        // superclass constructor.
        this.confirmButton = continueButton;
    }

    /** The continue button, under the name the travel-time sheet gives it. */
    public final Button confirmButton;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 4);
        sViewsWithIds.put(R.id.composeContainer, 5);
        sViewsWithIds.put(R.id.continueButton, 6);
    }

    @Override
    public final void c() {
        boolean loading;
        int secondVisible;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing together under the lock means a change reported by n() during
            // this pass sets fresh bits for a later pass rather than being lost.
            this.dirtyFlags = 0;
        }
        TravelTimeViewModel viewModel = this.viewModel;
        // 15 covers all four bits; if none is set there is nothing to read and the defaults in the
        // else branch are never applied.
        if ((dirtyFlags & 15) != 0) {
            // read viewModel.isLoading.get()
            if ((dirtyFlags & 13) != 0) {
                // Mask 13 is refresh, viewModel or isLoading; a null view model or field reads as
                // not loading.
                ObservableBoolean loadingObservable = viewModel != null ? viewModel.isLoading : null;
                // Slot 0 is the localFieldId that n() maps to bit 1; slot 1 below maps to bit 2.
                y(0, loadingObservable);
                loading = loadingObservable != null ? loadingObservable.get() : false;
            } else {
                loading = false;
            }
            // read viewModel.isNowSelected.get() ? View.VISIBLE : View.GONE
            if ((dirtyFlags & 14) != 0) {
                // Mask 14 uses the isNowSelected bit instead; for example, an isNowSelected change
                // alone gives flags 2, which passes 14 but not 13, so only the group visibility is
                // updated.
                ObservableBoolean isNowSelectedObservable = viewModel != null ? viewModel.isNowSelected : null;
                y(1, isNowSelectedObservable);
                boolean isNowSelectedBoolean = isNowSelectedObservable != null ? isNowSelectedObservable.get() : false;
                if ((dirtyFlags & 14) != 0) {
                    if (isNowSelectedBoolean) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // False maps to GONE and true to VISIBLE; the VISIBLE fallbacks are never applied
                // because the same mask guards the setVisibility call.
                if (!isNowSelectedBoolean)
                    secondVisible = View.GONE;
                else
                    secondVisible = View.VISIBLE;
            } else {
                secondVisible = View.VISIBLE;
            }
        } else {
            secondVisible = View.VISIBLE;
            loading = false;
        }

        if ((dirtyFlags & 13) != 0) {
            // The two radios get opposite states from the same flag.
            dialogs.DialogUtils.applyState(this.radioFirst, loading);
            dialogs.DialogUtils.applyState(this.radioSecond, !loading);
        }
        if ((dirtyFlags & 8) != 0) {
            // Listeners are reapplied only on a full refresh, bit 8.
            dialogs.DialogUtils.applyListeners(this.radioFirst, null, cancelClickListener);
            dialogs.DialogUtils.applyListeners(this.radioSecond, null, continueClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            // The whole radio group, not only the second option, follows isNowSelected.
            this.radioGroup.setVisibility(secondVisible);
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
            dirtyFlags = 8;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // A change of field 0 on slot 0 or 1 sets dirty bit 1 or 2 and returns true; any other
        // slot or field id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                ObservableBoolean loadingObservable = (ObservableBoolean) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 1;
                        }
                        return true;
                }
                return false;
            case 1 :
                ObservableBoolean isNowSelectedObservable = (ObservableBoolean) object;
                switch (fieldId) {
                    case 0 :
                        synchronized (this) {
                            dirtyFlags |= 2;
                        }
                        return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Only variable id 6 is accepted, the same id that setViewModel announces.
        switch (variableId) {
            case 6 :
                setViewModel((TravelTimeViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(TravelTimeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 falls inside every mask in c(), so both observed fields are re-read from the
            // new view model.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        p();
    }


}
