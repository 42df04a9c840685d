/*
 * Binds a departure-options layout to a DepartureOptionsViewModel. Eight ObservableBoolean fields
 * of the model drive the checked state of a toggle switch, six chips and a notify switch, and
 * _internalCallbackOnClick resets all options through the model. All pending work lives in one
 * dirtyFlags bit set, changed under the object lock. Bits 0x1 to 0x80 stand for the eight
 * observables (local ids 0 to 7), 0x100 for a new view model and 0x200 for a full invalidation.
 * Setters and change callbacks only set bits and request a rebind; executeBindings later takes and
 * clears the bits, rereads just the flagged observables and writes their values to the views,
 * attaching listeners only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.home.DepartureOptions;
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dialogs.DialogUtils;

// Привязка разметки к модели представления через dataBinding
public final class DepartureOptionsBinding extends HomeFragmentBinding implements callback.ClickHandler {

    /**
     * Gives five layout ids the array slots 10 to 14, while the constructor reads slots 0 to 9
     * directly. A new id must take a free slot, and the size 15 passed below must grow to cover
     * it.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fake_actionbar, 10);
        viewIdMap.put(R.id.optionsOptions, 11);
        viewIdMap.put(R.id.optionsTransportMeans, 12);
        viewIdMap.put(R.id.chipGroup2, 13);
        viewIdMap.put(R.id.optionsConfirmButton, 14);
    }

    // Listeners
    public final callback.ClickListener clickDelegate;
    /**
     * Four listener classes, each built with index 0 and with index 1, give eight listeners. On
     * the full-invalidation pass, onClickOne to onClickEight go in order to the toggle switch,
     * chipOne to chipSix and the notify switch.
     */
    public final CheckedChangeListener5 onClickOne = new CheckedChangeListener5(this, 0);
    public final CheckedChangeListener6 onClickTwo = new CheckedChangeListener6(this, 0);
    public final CheckedChangeListenerImpl onClickThree = new CheckedChangeListenerImpl(this, 0);
    public final CheckedListener onClickFour = new CheckedListener(this, 0);
    public final CheckedChangeListener5 onClickFive = new CheckedChangeListener5(this, 1);
    public final CheckedChangeListener6 onClickSix = new CheckedChangeListener6(this, 1);
    public final CheckedChangeListenerImpl onClickSeven = new CheckedChangeListenerImpl(this, 1);
    public final CheckedListener onClickEight = new CheckedListener(this, 1);
    /**
     * Pending-work bits: 0x1 to 0x80, one per observed boolean in local-id order, 0x100 for a new
     * view model and 0x200 for a full rebind.
     */
    public long dirtyFlags;

    public DepartureOptionsBinding(@NonNull View root) {
        // Size 15 covers slots 0 to 14, the highest slot used by the id map and the constructor.
        this(root, ViewDataBinding.m(root, 15, null, viewIdMap));
    }

    private DepartureOptionsBinding(@NonNull View root, @NonNull Object[] attributes) {
        // Hands ten of the looked-up views to the superclass by fixed slot, so the slot order here
        // must match the superclass parameter order.
        super(null, root, ((Button) attributes[14]), ((SwitchCompat) attributes[2]), ((Button) attributes[9]), ((Chip) attributes[7]), ((Chip) attributes[5]), ((Chip) attributes[8]), ((Chip) attributes[6]), ((Chip) attributes[3]), ((Chip) attributes[4]), ((SwitchCompat) attributes[1]));
        final ChipGroup chipGroup = (ChipGroup) attributes[13];
        final FakeActionBar fakeActionBar = (FakeActionBar) attributes[10];
        final Button confirmButton = (Button) attributes[14];
        final TextView optionsOptions = (TextView) attributes[11];
        final SwitchCompat transportSwitch = (SwitchCompat) attributes[2];
        final Button secondaryButtonView = (Button) attributes[9];
        final TextView optionsTransportMeans = (TextView) attributes[12];
        // The -1 is short-lived: invalidateAll at the end of the constructor overwrites it with
        // 0x200.
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) attributes[0]).setTag(null);
        this.toggleSwitch.setTag(null);
        this.secondaryButton.setTag(null);
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
        this.chipFour.setTag(null);
        this.chipFive.setTag(null);
        this.chipSix.setTag(null);
        this.notifySwitch.setTag(null);
        setRootTag(root);
        this.clickDelegate = new callback.ClickListener(this, 1);
        // Leaves only 0x200 set, which every mask in executeBindings includes. The first pass
        // therefore reads all eight observables, sets every checked state and attaches all
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough, because 0x200 already satisfies the 0x3ff
            // mask and every 0x3xx mask, so each observable is reread and the listeners are
            // attached again.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including a bit set by a change that arrived during
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 6, so the caller learns this layout has no such
        // variable. A non-DepartureOptionsViewModel object for id 6 throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        // 6 — идентификатор переменной модели
        if (6 == variableId) {
            setViewModel((DepartureOptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DepartureOptionsViewModel viewModel) {
        // The field is replaced before the bit is set, so a pass that takes the flags afterwards
        // sees the new model. 0x100 is in all eight read masks and all eight view masks, so every
        // filter is reread and every checked state rewritten. Listeners are not attached again,
        // because 0x200 stays clear.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object observable) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOriginalSearch((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeViewModelTramFilter((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeViewModelBusFilter((ObservableBoolean) observable, fieldId);
            case 3:
                return onChangeViewModelDirection((ObservableBoolean) observable, fieldId);
            case 4:
                return onChangeViewModelMountainFilter((ObservableBoolean) observable, fieldId);
            case 5:
                return onChangeViewModelTrainFilter((ObservableBoolean) observable, fieldId);
            case 6:
                return onChangeViewModelBoatFilter((ObservableBoolean) observable, fieldId);
            case 7:
                return onChangeViewModelNightFilter((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    /**
     * Only a notice with field id 0 sets bit 0x1 and returns true; any other field id is ignored.
     * The seven handlers below follow the same pattern with 0x2 to 0x80.
     */
    private boolean onChangeViewModelOriginalSearch(ObservableBoolean viewModelOriginalSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: tramFilter changes, so n(1, 0, obs) sets bit 0x2. Since 0x2 & 0x302 is nonzero, the
     * next executeBindings rereads only tramFilter and writes only chipSix's checked state.
     */
    private boolean onChangeViewModelTramFilter(ObservableBoolean viewModelTramFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBusFilter(ObservableBoolean viewModelBusFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDirection(ObservableBoolean viewModelDirection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMountainFilter(ObservableBoolean viewModelMountainFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTrainFilter(ObservableBoolean viewModelTrainFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBoatFilter(ObservableBoolean viewModelBoatFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNightFilter(ObservableBoolean viewModelNightFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated then sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelBoatFilterGet = false;
        ObservableBoolean viewModelNightFilter = null;
        boolean viewModelTrainFilterGet = false;
        boolean viewModelOriginalSearchGet = false;
        boolean viewModelTramFilterGet = false;
        boolean viewModelMountainFilterGet = false;
        ObservableBoolean viewModelTrainFilter = null;
        ObservableBoolean viewModelBusFilter = null;
        boolean viewModelBusFilterGet = false;
        boolean viewModelDirectionGet = false;
        ObservableBoolean viewModelOriginalSearch = null;
        DepartureOptionsViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelTramFilter = null;
        boolean viewModelNightFilterGet = false;
        ObservableBoolean viewModelMountainFilter = null;
        ObservableBoolean viewModelBoatFilter = null;
        ObservableBoolean viewModelDirection = null;

        // 0x3ff covers all ten bits. Each inner mask is 0x300 plus one observable bit, so a filter
        // is reread when its own observable fired, the model was replaced or everything was
        // invalidated.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originalSearch
                    viewModelOriginalSearch = viewModel.originalSearch;
                }
                // Registers local id 0 on the current observable, or on null when the model or its
                // field is null. Later changes of it come back through n(0, ...), and the
                // registration follows the current model's object rather than a replaced one's.
                updateRegistration(0, viewModelOriginalSearch);
                // A null model or null field reads as false, which leaves the toggle switch
                // unchecked.
                viewModelOriginalSearchGet = (viewModelOriginalSearch != null) ? viewModelOriginalSearch.get() : false;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tramFilter
                    viewModelTramFilter = viewModel.tramFilter;
                }
                updateRegistration(1, viewModelTramFilter);
                viewModelTramFilterGet = (viewModelTramFilter != null) ? viewModelTramFilter.get() : false;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.busFilter
                    viewModelBusFilter = viewModel.busFilter;
                }
                updateRegistration(2, viewModelBusFilter);
                viewModelBusFilterGet = (viewModelBusFilter != null) ? viewModelBusFilter.get() : false;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.direction
                    viewModelDirection = viewModel.direction;
                }
                updateRegistration(3, viewModelDirection);
                viewModelDirectionGet = (viewModelDirection != null) ? viewModelDirection.get() : false;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mountainFilter
                    viewModelMountainFilter = viewModel.mountainFilter;
                }
                updateRegistration(4, viewModelMountainFilter);
                viewModelMountainFilterGet = (viewModelMountainFilter != null) ? viewModelMountainFilter.get() : false;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.trainFilter
                    viewModelTrainFilter = viewModel.trainFilter;
                }
                updateRegistration(5, viewModelTrainFilter);
                viewModelTrainFilterGet = (viewModelTrainFilter != null) ? viewModelTrainFilter.get() : false;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.boatFilter
                    viewModelBoatFilter = viewModel.boatFilter;
                }
                updateRegistration(6, viewModelBoatFilter);
                viewModelBoatFilterGet = (viewModelBoatFilter != null) ? viewModelBoatFilter.get() : false;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nightFilter
                    viewModelNightFilter = viewModel.nightFilter;
                }
                updateRegistration(7, viewModelNightFilter);
                viewModelNightFilterGet = (viewModelNightFilter != null) ? viewModelNightFilter.get() : false;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {
            // Each view write uses the same mask as the read of its value. A view is therefore
            // written only in passes where its value was freshly read; otherwise the local's
            // default false would be pushed.
            DialogUtils.setChecked(this.toggleSwitch, viewModelOriginalSearchGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full invalidation (0x200). Replacing the model keeps the same
            // listener objects on the views.
            DialogUtils.bindCheckedListener(this.toggleSwitch, null, onClickOne);

            this.secondaryButton.setOnClickListener(this.clickDelegate);
            DialogUtils.bindCheckedListener(this.chipOne, null, onClickTwo);
            DialogUtils.bindCheckedListener(this.chipTwo, null, onClickThree);
            DialogUtils.bindCheckedListener(this.chipThree, null, onClickFour);
            DialogUtils.bindCheckedListener(this.chipFour, null, onClickFive);
            DialogUtils.bindCheckedListener(this.chipFive, null, onClickSix);
            DialogUtils.bindCheckedListener(this.chipSix, null, onClickSeven);
            DialogUtils.bindCheckedListener(this.notifySwitch, null, onClickEight);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Value-to-view mapping: chipOne shows boatFilter, chipTwo busFilter, chipThree
            // mountainFilter, chipFour nightFilter, chipFive trainFilter, chipSix tramFilter and
            // notifySwitch direction.
            DialogUtils.setChecked(this.chipOne, viewModelBoatFilterGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            DialogUtils.setChecked(this.chipTwo, viewModelBusFilterGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            DialogUtils.setChecked(this.chipThree, viewModelMountainFilterGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            DialogUtils.setChecked(this.chipFour, viewModelNightFilterGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            DialogUtils.setChecked(this.chipFive, viewModelTrainFilterGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            DialogUtils.setChecked(this.chipSix, viewModelTramFilterGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            DialogUtils.setChecked(this.notifySwitch, viewModelDirectionGet);
        }
    }

    // Listeners
    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        DepartureOptionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Reads the model into a local once, so the null check and the call below use the same
        // object even if setViewModel runs meanwhile.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Applies a DepartureOptions with all eight flags false. With no model bound the click
            // does nothing, and neither sourceId nor the view argument is read.
            viewModel.applyOptions(new DepartureOptions(false, false, false, false, false, false, false, false));
        }
    }
}
