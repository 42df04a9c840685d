/*
 * Binds a debug settings screen to a SettingsViewModel: eight LiveData values set seven switches,
 * the email input's text and the email layout's visibility, and two plain fields fill two text
 * views. Each LiveData owns one bit of mDirtyFlags, 0x1 to 0x80 in the order of n()'s cases; 0x100
 * marks a newly set view model and 0x200 a full rebind requested by k(). n() and setViewModel only
 * set bits, and c() later copies and clears the mask, reads just the values whose bits are set and
 * pushes them to the views. The constructor ends with k(), so the next c() pass reads every value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util3.RenderAdapter;
import dialogs.DialogUtils;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The view fields written here (messageSwitch, emailInput and the rest) and viewModel are not
 * declared in this class; they come from ProfileBinding and are filled through the super call in
 * the private constructor.
 */
public final class DebugSettingsBinding extends ProfileBinding  {

    /**
     * Maps layout ids to fixed slots in the array the private constructor reads; forceLogout, for
     * example, is slot 13, which the constructor casts to Button. Only slots 12 to 24 are listed
     * here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 12);
        sViewsWithIds.put(R.id.forceLogout, 13);
        sViewsWithIds.put(R.id.removeAllTravellersAndUnlinkSwisspass, 14);
        sViewsWithIds.put(R.id.deleteAllExpiredPm, 15);
        sViewsWithIds.put(R.id.expireAllValidTickets, 16);
        sViewsWithIds.put(R.id.forceGetSettings, 17);
        sViewsWithIds.put(R.id.dataTimeoutForNextApi, 18);
        sViewsWithIds.put(R.id.paymentErrorForNextPayment, 19);
        sViewsWithIds.put(R.id.zalririxSendSmartStopBeOutEvent, 20);
        sViewsWithIds.put(R.id.zalririxDeleteAllCompanions, 21);
        sViewsWithIds.put(R.id.uncaughtException, 22);
        sViewsWithIds.put(R.id.financeTestTitle, 23);
        sViewsWithIds.put(R.id.financeTestDivider, 24);
    }
    // listeners handed to the switch bindings
    public final CheckedChangeListener enableFinedCheckedListener = new CheckedChangeListener(this, 0);
    public final ActiveTimeShiftCheckedListener activeTimeShiftStartCheckedListener = new ActiveTimeShiftCheckedListener(this, 0);
    public final CheckedChangeListener3 activeTimeShiftEnabledCheckedListener = new CheckedChangeListener3(this, 0);
    public final RenderAdapter lastSettingResponseCheckedListener = new RenderAdapter(this, 14);
    public final CheckedChangeListener realTimeSliderEnabledCheckedListener = new CheckedChangeListener(this, 1);
    public final ActiveTimeShiftCheckedListener activeTimeShiftStopCheckedListener = new ActiveTimeShiftCheckedListener(this, 1);
    public final CheckedChangeListener3 zalririxEnableIdVeloCheckedListener = new CheckedChangeListener3(this, 1);
    /**
     * Every bit is set at first, but the constructor's closing k() call replaces the mask with
     * 0x200 alone.
     */
    public long mDirtyFlags = -1L;

    public DebugSettingsBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.m(root, 25, null, sViewsWithIds));
    }
    /**
     * Slots are read by index and cast to the types the super constructor expects; the argument
     * order, not the slot number, decides which inherited field each view lands in, so reordering
     * either side moves views between fields.
     */
    private DebugSettingsBinding(View root, Object[] bindings) {
        super(null, root
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[11]
            , (SwitchCompat) bindings[8]
            , (SwitchCompat) bindings[1]
            , (Button) bindings[18]
            , (Button) bindings[15]
            , (SwitchCompat) bindings[7]
            , (Button) bindings[16]
            , (Button) bindings[21]
            , (Button) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Button) bindings[17]
            , (Button) bindings[13]
            , (SwitchCompat) bindings[4]
            , (Button) bindings[19]
            , (Button) bindings[14]
            , (SwitchCompat) bindings[2]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[9]
            , (Button) bindings[22]
            );
        this.messageSwitch.setTag(null);
        this.pushSwitch.setTag(null);
        this.cicoSwitch.setTag(null);
        this.archiveSwitch.setTag(null);
        this.realtimeSwitch.setTag(null);
        this.zalririxUserText.setTag(null);
        this.versionText.setTag(null);
        this.debugSwitch.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.traceSwitch.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        v(root);
        // Leaves only bit 0x200 set; because every mask tested in c() includes it, the next pass
        // fills all views and also runs the listener block.
        k();
    }

    @Override
    public final void setViewModel(@Nullable ch.mnc.zvv.oneapp.business.profile.SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every per-value mask in c() (0x301 through 0x380), so a new view
            // model makes the next pass reread all eight LiveData values and both text fields,
            // while the listener block, guarded by 0x200 alone, is skipped.
            mDirtyFlags |= 0x100L;
        }
        // 6 is the same variable id that w() routes to this setter.
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        // Copying and clearing under the lock means a bit set by n() or setViewModel while this
        // pass runs stays in the mask for the next pass instead of being wiped at the end.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every branch of this pass uses the same view model. When it is null every
        // LiveData local is null, safeUnbox turns the missing Boolean into false and the text
        // values stay null, so any switch updated in that pass ends up unchecked.
        ch.mnc.zvv.oneapp.business.profile.SettingsViewModel viewModel = this.viewModel;
        boolean zalririxEnableIdVeloValue;
        boolean msgValue;
        String activeTimeShiftDateTextValue;
        boolean realTimeSliderEnabledValue;
        boolean activeTimeShiftStartValue;
        boolean activeTimeShiftStopValue;
        String infoText;
        String detailText;
        boolean activeTimeShiftEnabledValue;
        int activeTimeShiftDateVisibility;
        boolean lastSettingResponseValue;
        // Every value computed here, including the placeholders in the else branches, is written
        // to a view only under the same mask that guards its computation, so a placeholder never
        // reaches a view.
        if ((0x3ffL & dirtyFlags) != 0L) {
            // 0x301 is full rebind (0x200) plus new view model (0x100) plus this LiveData's own
            // bit (0x1); the blocks below follow the same pattern with 0x2, 0x4, 0x8, 0x10, 0x20,
            // 0x40 and 0x80. Example: a change to msg alone sets 0x2, so of these blocks only the
            // 0x302 one runs.
            if ((dirtyFlags & 0x301L) != 0L) {
                androidx.lifecycle.MutableLiveData zalririxEnableIdVeloLiveData;
                if (viewModel != null) {
                    zalririxEnableIdVeloLiveData = viewModel.zalririxEnableIdVelo;
                } else {
                    zalririxEnableIdVeloLiveData = null;
                }
                // The first argument, 0, is the same index n() switches on to reach the handler
                // that sets bit 0x1; each later block passes its own index, 1 to 7, in bit order.
                x(0, zalririxEnableIdVeloLiveData);
                zalririxEnableIdVeloValue = androidx.databinding.ViewDataBinding.safeUnbox(zalririxEnableIdVeloLiveData != null ? (Boolean) zalririxEnableIdVeloLiveData.getValue() : null);
            } else {
                zalririxEnableIdVeloValue = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                androidx.lifecycle.MutableLiveData msgLiveData;
                if (viewModel != null) {
                    msgLiveData = viewModel.msg;
                } else {
                    msgLiveData = null;
                }
                x(1, msgLiveData);
                msgValue = androidx.databinding.ViewDataBinding.safeUnbox(msgLiveData != null ? (Boolean) msgLiveData.getValue() : null);
            } else {
                msgValue = false;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                androidx.lifecycle.LiveData activeTimeShiftDateText;
                if (viewModel != null) {
                    activeTimeShiftDateText = viewModel.activeTimeShiftDateText;
                } else {
                    activeTimeShiftDateText = null;
                }
                x(2, activeTimeShiftDateText);
                // Unlike the Boolean values this String is not unboxed, so a null value, or a null
                // view model, is passed on to emailInput as null.
                if (activeTimeShiftDateText != null) {
                    activeTimeShiftDateTextValue = (String) activeTimeShiftDateText.getValue();
                } else {
                    activeTimeShiftDateTextValue = null;
                }
            } else {
                activeTimeShiftDateTextValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                androidx.lifecycle.MutableLiveData realTimeSliderEnabledLiveData;
                if (viewModel != null) {
                    realTimeSliderEnabledLiveData = viewModel.realTimeSliderEnabled;
                } else {
                    realTimeSliderEnabledLiveData = null;
                }
                x(3, realTimeSliderEnabledLiveData);
                realTimeSliderEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(realTimeSliderEnabledLiveData != null ? (Boolean) realTimeSliderEnabledLiveData.getValue() : null);
            } else {
                realTimeSliderEnabledValue = false;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                androidx.lifecycle.MutableLiveData activeTimeShiftStartLiveData;
                if (viewModel != null) {
                    activeTimeShiftStartLiveData = viewModel.activeTimeShiftStart;
                } else {
                    activeTimeShiftStartLiveData = null;
                }
                x(4, activeTimeShiftStartLiveData);
                activeTimeShiftStartValue = androidx.databinding.ViewDataBinding.safeUnbox(activeTimeShiftStartLiveData != null ? (Boolean) activeTimeShiftStartLiveData.getValue() : null);
            } else {
                activeTimeShiftStartValue = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                androidx.lifecycle.MutableLiveData activeTimeShiftStopLiveData;
                if (viewModel != null) {
                    activeTimeShiftStopLiveData = viewModel.activeTimeShiftStop;
                } else {
                    activeTimeShiftStopLiveData = null;
                }
                x(5, activeTimeShiftStopLiveData);
                activeTimeShiftStopValue = androidx.databinding.ViewDataBinding.safeUnbox(activeTimeShiftStopLiveData != null ? (Boolean) activeTimeShiftStopLiveData.getValue() : null);
            } else {
                activeTimeShiftStopValue = false;
            }
            // infoText and detailText are plain fields with no bit of their own, so they are
            // refreshed only when the view model is replaced or a full rebind runs; changing them
            // later on the same view model marks nothing.
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                infoText = viewModel.infoText;
                detailText = viewModel.detailText;
            } else {
                infoText = null;
                detailText = null;
            }
            long activeTimeShiftEnabledDirty = dirtyFlags & 0x340L;
            if (activeTimeShiftEnabledDirty != 0L) {
                androidx.lifecycle.MutableLiveData activeTimeShiftEnabledLiveData;
                if (viewModel != null) {
                    activeTimeShiftEnabledLiveData = viewModel.activeTimeShiftEnabled;
                } else {
                    activeTimeShiftEnabledLiveData = null;
                }
                x(6, activeTimeShiftEnabledLiveData);
                activeTimeShiftEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(activeTimeShiftEnabledLiveData != null ? (Boolean) activeTimeShiftEnabledLiveData.getValue() : null);
                if (activeTimeShiftEnabledDirty != 0L) {
                    dirtyFlags |= activeTimeShiftEnabledValue ? 2048L : 1024L;
                }
                // Visibility 8 is View.GONE and 0 is View.VISIBLE: the email layout shows only
                // while activeTimeShiftEnabled is true, and a null LiveData or null value hides
                // it.
                if (!activeTimeShiftEnabledValue) {
                    activeTimeShiftDateVisibility = 8;
                } else {
                    activeTimeShiftDateVisibility = 0;
                }
            } else {
                activeTimeShiftEnabledValue = false;
                activeTimeShiftDateVisibility = 0;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                androidx.lifecycle.MutableLiveData lastSettingResponseLiveData;
                if (viewModel != null) {
                    lastSettingResponseLiveData = viewModel.lastSettingResponse;
                } else {
                    lastSettingResponseLiveData = null;
                }
                x(7, lastSettingResponseLiveData);
                lastSettingResponseValue = androidx.databinding.ViewDataBinding.safeUnbox(lastSettingResponseLiveData != null ? (Boolean) lastSettingResponseLiveData.getValue() : null);
            } else {
                lastSettingResponseValue = false;
            }
        } else {
            activeTimeShiftDateTextValue = null;
            infoText = null;
            detailText = null;
            lastSettingResponseValue = false;
            msgValue = false;
            zalririxEnableIdVeloValue = false;
            realTimeSliderEnabledValue = false;
            activeTimeShiftStartValue = false;
            activeTimeShiftStopValue = false;
            activeTimeShiftEnabledValue = false;
            activeTimeShiftDateVisibility = 0;
        }
        // The switches show values whose names differ from theirs: messageSwitch shows msg,
        // pushSwitch activeTimeShiftStart, cicoSwitch activeTimeShiftEnabled, archiveSwitch
        // lastSettingResponse, realtimeSwitch realTimeSliderEnabled, debugSwitch
        // activeTimeShiftStop and traceSwitch zalririxEnableIdVelo.
        if ((dirtyFlags & 0x302L) != 0L) {
            DialogUtils.setChecked(this.messageSwitch, msgValue);
        }
        // Runs only on a full rebind (0x200); a new view model alone skips it. messageSwitch gets
        // enableFinedCheckedListener, whose name matches none of its values, while each other
        // switch gets the listener named after the value it shows.
        if ((dirtyFlags & 0x200L) != 0L) {
            DialogUtils.setListeners(this.messageSwitch, null, enableFinedCheckedListener);
            DialogUtils.setListeners(this.pushSwitch, null, activeTimeShiftStartCheckedListener);
            DialogUtils.setListeners(this.cicoSwitch, null, activeTimeShiftEnabledCheckedListener);
            DialogUtils.setListeners(this.archiveSwitch, null, lastSettingResponseCheckedListener);
            DialogUtils.setListeners(this.realtimeSwitch, null, realTimeSliderEnabledCheckedListener);
            DialogUtils.setListeners(this.debugSwitch, null, activeTimeShiftStopCheckedListener);
            DialogUtils.setListeners(this.traceSwitch, null, zalririxEnableIdVeloCheckedListener);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            DialogUtils.setChecked(this.pushSwitch, activeTimeShiftStartValue);
        }
        // activeTimeShiftEnabled drives both cicoSwitch's state and emailLayout's visibility, so
        // the two always change in the same pass.
        if ((dirtyFlags & 0x340L) != 0L) {
            DialogUtils.setChecked(this.cicoSwitch, activeTimeShiftEnabledValue);
            this.emailLayout.setVisibility(activeTimeShiftDateVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            DialogUtils.setChecked(this.archiveSwitch, lastSettingResponseValue);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            DialogUtils.setChecked(this.realtimeSwitch, realTimeSliderEnabledValue);
        }
        // zalririxUserText takes infoText and versionText takes detailText.
        if ((dirtyFlags & 0x300L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zalririxUserText, infoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, detailText);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            DialogUtils.setChecked(this.debugSwitch, activeTimeShiftStopValue);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            DialogUtils.setChecked(this.traceSwitch, zalririxEnableIdVeloValue);
        }
        // emailInput's text follows activeTimeShiftDateText under its own bit, so it is updated
        // even while emailLayout is hidden because activeTimeShiftEnabled is false.
        if ((dirtyFlags & 0x304L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, activeTimeShiftDateTextValue);
        }
    }

    /**
     * True while any bit, including 0x100 or 0x200, waits for the next c() pass; the read is taken
     * under the same lock the bits are written under.
     */
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
                // Assigns rather than ORs: 0x200 alone suffices because every mask in c() contains
                // it, and bits pending before the call are dropped without loss since the full
                // pass rereads every value.
                mDirtyFlags = 512;
        }
        p();
    }

    /**
     * localFieldId is the index passed with each LiveData in c(): 0 zalririxEnableIdVelo, 1 msg, 2
     * activeTimeShiftDateText, 3 realTimeSliderEnabled, 4 activeTimeShiftStart, 5
     * activeTimeShiftStop, 6 activeTimeShiftEnabled, 7 lastSettingResponse. Any other index
     * returns false and marks nothing.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelZalririxEnableIdVeloLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMsgLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelActiveTimeShiftDateText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelRealTimeSliderEnabledLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelActiveTimeShiftStartLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelActiveTimeShiftStopLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelActiveTimeShiftEnabledLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelLastSettingResponse((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0: it sets its own bit (0x1 here, then 0x2 up to
     * 0x80 in order) and returns true; any other fieldId leaves the mask unchanged and returns
     * false.
     */
    private boolean onChangeViewModelZalririxEnableIdVeloLiveData(androidx.lifecycle.MutableLiveData ViewModelZalririxEnableIdVeloLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgLiveData(androidx.lifecycle.MutableLiveData ViewModelMsgLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveTimeShiftDateText(androidx.lifecycle.MutableLiveData ViewModelActiveTimeShiftDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealTimeSliderEnabledLiveData(androidx.lifecycle.MutableLiveData ViewModelRealTimeSliderEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveTimeShiftStartLiveData(androidx.lifecycle.MutableLiveData ViewModelActiveTimeShiftStartLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveTimeShiftStopLiveData(androidx.lifecycle.MutableLiveData ViewModelActiveTimeShiftStopLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveTimeShiftEnabledLiveData(androidx.lifecycle.MutableLiveData ViewModelActiveTimeShiftEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastSettingResponse(androidx.lifecycle.MutableLiveData ViewModelLastSettingResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only variable id 6 is accepted and forwarded to setViewModel, where null is allowed; a value
     * of another type makes the cast throw ClassCastException. Any other id returns false without
     * touching the binding.
     */
    @Override
    public final boolean w(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ch.mnc.zvv.oneapp.business.profile.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
