/*
 * Pushes a reminder form's view model into three views: the email into the input field, a
 * visibility into the loading bar and an enabled state into the submit button. Each observed
 * view-model field has a dirty bit that n() sets when the field reports a change. setViewModel
 * adds a bit for a new model, and k() sets the bit for a full rebind. c() takes and clears the
 * bits under the lock and updates only the views whose inputs changed. It passes each observable
 * it reads to x() or y() with the local field id that n() switches on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.profile.KukoViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class KukoReminderBinding extends KukoFormBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fake_actionbar, 4);
        sViewsWithIds.put(R.id.bluePart, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.introductoryText, 7);
        sViewsWithIds.put(R.id.yearlyAboReminder, 8);
        sViewsWithIds.put(R.id.yearlyAboReminderAutoComplete, 9);
        sViewsWithIds.put(R.id.monthlyAboReminder, 10);
        sViewsWithIds.put(R.id.monthlyAboReminderAutoComplete, 11);
        sViewsWithIds.put(R.id.generalReminder, 12);
        sViewsWithIds.put(R.id.generalReminderAutoComplete, 13);
        sViewsWithIds.put(R.id.emailTextInputLayout, 14);
        sViewsWithIds.put(R.id.languageTextInputLayout, 15);
        sViewsWithIds.put(R.id.languageAutoComplete, 16);
    }

    /**
     * Passed as the last argument of setTextWatcher on the input field during a full rebind. This
     * class never assigns it, so it stays null unless it is set from outside.
     */
    public me.ibrahimsn.lib.internal.ui.g backgroundHolder;

    /**
     * Bits are 0x1 isLoading, 0x2 saveAllowed, 0x4 enabled, 0x8 email, 0x10 a new view model and
     * 0x20 a full rebind from k(). The mask starts at 0, so i() reports nothing pending until one
     * of these bits is set.
     */
    public long mDirtyFlags;

    public KukoReminderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextInputEditText inputField,
            MaterialAutoCompleteTextView view1, MaterialAutoCompleteTextView view2,
            MaterialAutoCompleteTextView view3, MaterialProgressBar loadingBar, Button submitButton,
            MaterialAutoCompleteTextView view4) {
        super(bindingComponent, root, inputField, view1, view2, view3, loadingBar, submitButton, view4);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Setting only 0x20 is enough for a full rebind, because every mask c() tests (0x3f,
            // 0x33, 0x34, 0x38 and 0x20) contains that bit.
            mDirtyFlags = 0x20L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // localFieldId is the number c() gives each observable: 0 isLoading, 1 saveAllowed, 2
        // enabled and 3 email. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelSaveAllowed((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelEmail((NonNullObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData ViewModelIsLoading, int fieldId) {
        // Only a report with fieldId 0 sets the bit and returns true. Any other field id is
        // ignored, and the same holds for the three handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSaveAllowed(ObservableBoolean ViewModelSaveAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(NonNullObservableField ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 is the only variable this binding accepts. It goes through setViewModel, so bit
        // 0x10 is set as well.
        if (6 == variableId) {
            setViewModel((KukoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(KukoViewModel Model) {
        // The model is stored before 0x10 is set, so the next c() reads the new one. A null model
        // is accepted: c() then sees isLoading and enabled as false and email as null, which gives
        // a disabled button, an invisible bar and a null text.
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.p();
    }

    @Override
    public final void c() {
        long dirtyFlags = 0L;
        boolean viewModelEnabledGet = false;
        int viewModelIsLoadingValueViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingValue = false;
        boolean viewModelSaveAllowedGet = false;
        androidx.lifecycle.MutableLiveData viewModelIsLoading = null;
        Boolean viewModelIsLoadingValue = null;
        ObservableBoolean viewModelSaveAllowed = null;
        ObservableBoolean viewModelEnabled = null;
        NonNullObservableField viewModelEmail = null;
        String viewModelEmailGet = null;

        synchronized (this) {
            // The flags are copied and zeroed inside the lock. A change reported while c() runs
            // therefore sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KukoViewModel viewModel = this.viewModel;

        // 0x3f covers all six stored bits. A pass with none of them set updates no view.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x33 groups isLoading, saveAllowed, a new model and a full rebind, which are the
                // inputs of the submit button's enabled state.
                if ((dirtyFlags & 0x33L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        x(0, viewModelIsLoading);


                        if (viewModelIsLoading != null) {
                            // read viewModel.isLoading.getValue()
                            viewModelIsLoadingValue = (Boolean) viewModelIsLoading.getValue();
                        }

                        // safeUnbox turns a null LiveData value into false, so a missing or unset
                        // isLoading counts as false.
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingValue);
                        if((dirtyFlags & 0x33L) != 0) {
                            // Local bit 0x200 records isLoading true and 0x100 records false. Only
                            // 0x200 leads on to reading saveAllowed below. Neither bit is ever
                            // stored back into mDirtyFlags.
                            if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingValue) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
                // 0x34 groups enabled, a new model and a full rebind, which feed the loading bar.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.enabled;
                        }
                        y(2, viewModelEnabled);

                        if (viewModelEnabled != null) {
                            // read viewModel.enabled.get()
                            viewModelEnabledGet = viewModelEnabled.get();
                        }
                        if((dirtyFlags & 0x34L) != 0) {
                            if(viewModelEnabledGet) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // read viewModel.enabled.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelIsLoadingValueViewGONEViewVISIBLE = (viewModelEnabledGet) ? (View.VISIBLE) : (View.INVISIBLE);
                }
                // 0x38 groups email, a new model and a full rebind, which feed the input field's
                // text.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.email;
                        }
                        y(3, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.get()
                            viewModelEmailGet = (String) viewModelEmail.get();
                        }
                }
        }
        // saveAllowed is read and passed to y() only in a pass where isLoading came out true.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveAllowed
                    viewModelSaveAllowed = viewModel.saveAllowed;
                }
                y(1, viewModelSaveAllowed);
        }
        // Example: isLoading true with saveAllowed false gives the button false. isLoading false
        // keeps the unboxed false whatever saveAllowed holds, because this block is skipped.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModelSaveAllowed != null) {
                    // read viewModel.saveAllowed.get()
                    viewModelSaveAllowedGet = viewModelSaveAllowed.get();
                }
                // the button is enabled only if both values are true
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingValue = viewModelSaveAllowedGet;
        }

        if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Runs only on a full rebind, because none of the watcher arguments come from the
                // view model.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.backgroundHolder);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // The value is VISIBLE when enabled is true and INVISIBLE otherwise, so the bar
                // keeps its layout space while hidden.
                this.loadingBar.setVisibility(viewModelIsLoadingValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x33L) != 0) {
                this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingValue);
        }
    }
}
