/*
 * Binds a subscription list item to a TrafficTransportLinesSubscriptionViewModel: two
 * ObservableBooleans, resetAllowed and loading, and the isInRecordingState LiveData drive the
 * subscribe button, the status text and the progress bar, while the plain lineSubscriptionItems
 * list fills itemLayout. Bits 0x1, 0x2 and 0x4 of mDirtyFlags belong to those three observables in
 * the order of n()'s cases, 0x8 marks a new view model and 0x10 a full rebind from k(). n() and
 * setViewModel only set bits; c() copies and clears the mask and updates each view under the mask
 * of the values it depends on.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import java.util.ArrayList;

public final class TrafficSubscriptionItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;
    @Nullable
    public TrafficTransportLinesSubscriptionViewModel viewModel;
    /**
     * Starts at 0 and this constructor doesn't call k(), so nothing is pending until setViewModel,
     * k() or n() sets a bit.
     */
    public long mDirtyFlags;
    // views
    @NonNull
    public final Button subscribeButton;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ProgressBar progressBar;

    static {
        ZERO = 0;
    }

    public TrafficSubscriptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root
            , Button subscribeButtonTemp
            , LinearLayout itemLayoutTemp
            , TextView statusTextTemp
            , ProgressBar progressBarTemp
        ) {
        super(3, root, bindingComponent);
        this.subscribeButton = subscribeButtonTemp;
        this.itemLayout = itemLayoutTemp;
        this.statusText = statusTextTemp;
        this.progressBar = progressBarTemp;
    }

    public final void setViewModel(@Nullable TrafficTransportLinesSubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every mask tested in c() (0x1b, 0x1a, 0x18, 0x1c), so a new view
            // model refreshes every view. 6 is the id that w() routes here.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // After a pass with a null view model every observable counts as false: the button is GONE
        // and disabled, the status text is visible, the progress bar is INVISIBLE and setItems
        // gets a null list.
        TrafficTransportLinesSubscriptionViewModel viewModel = this.viewModel;
        boolean resetNotAllowed;
        boolean loading;
        int statusTextVisibility;
        java.util.List lineSubscriptionItems;
        ObservableBoolean viewModelLoading;
        int progressBarVisibility;
        int subscribeButtonVisibility;
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x1b includes loading's bit 0x2 as well as resetAllowed's 0x1, because the button's
            // enabled state needs both; a loading change alone still rereads resetAllowed.
            long resetAllowedDirty = dirtyFlags & 0x1bL;
            if (resetAllowedDirty != 0L) {
                ObservableBoolean resetAllowedState;
                if (viewModel != null) {
                    resetAllowedState = viewModel.getResetAllowed();
                } else {
                    resetAllowedState = null;
                }
                y(0, resetAllowedState);
                boolean resetAllowed;
                if (resetAllowedState != null) {
                    resetAllowed = resetAllowedState.get();
                } else {
                    resetAllowed = false;
                }
                resetNotAllowed = !resetAllowed;
                // 0x80 is set only when resetAllowed is true and makes the block after this branch
                // read loading even if its own bit was clear; when resetAllowed is false the
                // button is disabled whatever loading is, so no such read is needed.
                if (resetAllowedDirty != 0L) {
                    if (!resetAllowed) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                resetNotAllowed = false;
            }
            long loadingDirty = dirtyFlags & 0x1aL;
            if (loadingDirty != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                y(1, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                } else {
                    loading = false;
                }
                if (loadingDirty != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // VISIBLE (0) while loading, INVISIBLE (4) otherwise, so the hidden bar keeps its
                // space in the layout.
                if (loading) {
                    progressBarVisibility = 0;
                } else {
                    progressBarVisibility = 4;
                }
            } else {
                progressBarVisibility = 0;
                loading = false;
                viewModelLoading = null;
            }
            // The list is a plain field with no bit, so it is pushed again only on a new view
            // model or a full rebind; changing its contents marks nothing here.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                lineSubscriptionItems = viewModel.lineSubscriptionItems;
            } else {
                lineSubscriptionItems = null;
            }
            long recordingDirty = dirtyFlags & 0x1cL;
            if (recordingDirty != 0L) {
                androidx.lifecycle.MutableLiveData isInRecordingState;
                if (viewModel != null) {
                    isInRecordingState = viewModel.isInRecordingState;
                } else {
                    isInRecordingState = null;
                }
                x(2, isInRecordingState);
                boolean recording = androidx.databinding.ViewDataBinding.safeUnbox(isInRecordingState != null ? (Boolean) isInRecordingState.getValue() : null);
                if (recordingDirty != 0L) {
                    dirtyFlags |= recording ? 4160L : 2080L;
                }
                // Recording shows the button and sets the status text GONE (8); not recording
                // hides the button and shows the text, so exactly one of them is visible after
                // each update.
                statusTextVisibility = 8;
                subscribeButtonVisibility = recording ? View.VISIBLE : View.GONE;
                if (!recording) {
                    statusTextVisibility = 0;
                }
            } else {
                subscribeButtonVisibility = 0;
                statusTextVisibility = 0;
            }
        } else {
            viewModelLoading = null;
            lineSubscriptionItems = null;
            progressBarVisibility = 0;
            resetNotAllowed = false;
            subscribeButtonVisibility = 0;
            statusTextVisibility = 0;
            loading = false;
        }
        // Example: only resetAllowed flips to true while viewModel.loading is true. loadingDirty
        // was 0, so loading was left false above; this block reads true, and the button below
        // stays disabled instead of being enabled.
        if ((0x80L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            y(1, viewModelLoading);
            if (viewModelLoading != null) {
                loading = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        long buttonEnabledDirty = dirtyFlags & 0x1bL;
        boolean subscribeButtonEnabled;
        if (buttonEnabledDirty != 0L) {
            // Enabled works out as resetAllowed && !loading: a false resetAllowed is folded into
            // loading so one negation covers both. resetAllowed true with loading false enables
            // the button; any other combination disables it.
            if (resetNotAllowed) {
                loading = true;
            }
            if (buttonEnabledDirty != 0L) {
                dirtyFlags |= loading ? 1024L : 512L;
            }
            subscribeButtonEnabled = !loading;
        } else {
            subscribeButtonEnabled = false;
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            this.subscribeButton.setEnabled(subscribeButtonEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.subscribeButton.setVisibility(subscribeButtonVisibility);
            this.statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            DataBindingAdaptersKt.setItems(this.itemLayout, lineSubscriptionItems, R.layout.traffic_transport_line_subscription_item);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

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
                // 0x10 alone suffices because every mask in c() includes it; bits pending before
                // the call are overwritten, which loses nothing since the full pass rereads all
                // values.
                mDirtyFlags = 0x10L;
        }
        p();
    }

    /**
     * localFieldId is the index passed with each observable in c(): 0 resetAllowed, 1 loading, 2
     * isInRecordingState; any other index returns false.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResetAllowedStateGet((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsInRecordingStateLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, setting its bit (0x1, 0x2, 0x4 in order) and
     * returning true; other fieldIds change nothing.
     */
    private boolean onChangeViewModelResetAllowedStateGet(ObservableBoolean ViewModelResetAllowedStateGet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInRecordingStateLiveData(androidx.lifecycle.MutableLiveData ViewModelIsInRecordingStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 6 is accepted and forwarded to setViewModel; a value of another type throws
     * ClassCastException at the cast, and other ids return false.
     */
    @Override
    public final boolean w(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((TrafficTransportLinesSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
