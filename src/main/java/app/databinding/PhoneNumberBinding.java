/*
 * Binds a PhoneNumberViewModel to a phone-number form. The input text follows the phoneNumber
 * field, and the view model's TextWatcher is attached to the input. The confirm button's enabled
 * state follows the loading field. Bits 1 and 2 come from n() for loading and phoneNumber, bit 4
 * from setViewModel and bit 8 from k(). The constructor calls k(), so the first c() pass reads
 * everything. c() copies and clears the flags under the lock, reads what the bits require, then
 * applies each view update under the same mask as its read.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.cico.PhoneNumberViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneNumberBinding extends BaseCicoBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Created once per binding and handed to the input on each full refresh.
     */
    public final BindingCallback clickListener = new BindingCallback(this, 4);

    @Override
    public final void setViewModel(PhoneNumberViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in every read mask of c(), so loading, phoneNumber and the change listener
            // are all re-read from the new view model.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        p();
    }


    /**
     * Starts with all bits set; the constructor's k() call replaces that with 8.
     */
    public long dirtyFlags = -1;
    /**
     * The watcher currently attached to inputEditText, kept so it can be removed when the view
     * model supplies a different one.
     */
    private TextWatcher boundChangeListener;

    private PhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1, 10 and 2 hold the input, its layout and the button; 10 matches
        // phoneNumberTextInputLayout in sViewsWithIds.
        super(bindingComponent, view, (TextInputEditText) bindings[1], (TextInputLayout) bindings[10], (Button) bindings[2]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.inputEditText.setTag(null);
        this.confirmButton.setTag(null);
        v(view);
        // Called after the views are tagged and set, so the refresh bit is pending before any c()
        // pass.
        k();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 3);
        sViewsWithIds.put(R.id.mainCard, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.introductoryText, 7);
        sViewsWithIds.put(R.id.contentHeaderText, 8);
        sViewsWithIds.put(R.id.contentIntroductoryText, 9);
        sViewsWithIds.put(R.id.phoneNumberTextInputLayout, 10);
    }

    public PhoneNumberBinding(View view) {
        this(null, view, androidx.databinding.ViewDataBinding.m(view, 11, null, sViewsWithIds));
    }

    @Override
    public final void c() {
        TextWatcher changeListener;
        String phoneNumber;
        boolean loading;
        PhoneNumberViewModel viewModel;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // 15 is the union of all four bits; without any, the defaults in the else branch are never
        // applied.
        if ((dirtyFlags & 15) != 0) {
            // read viewModel.loading.get()
            if ((dirtyFlags & 13) != 0) {
                // Mask 13 is 8 + 4 + 1; a missing view model or field counts as not loading.
                ObservableBoolean loadingObservable;
                if (viewModel != null) {
                    loadingObservable = viewModel.loading;
                } else {
                    loadingObservable = null;
                }
                y(0, loadingObservable);
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // read viewModel.changeListener
            if ((dirtyFlags & 12) != 0) {
                // Mask 12 is 8 + 4: the change listener comes from a plain getter and is not
                // observed, so only a new view model or a full refresh re-reads it.
                if (viewModel != null) {
                    changeListener = viewModel.getChangeListener();
                } else {
                    changeListener = null;
                }
            } else {
                changeListener = null;
            }
            // read viewModel.phoneNumber.get()
            if ((dirtyFlags & 14) != 0) {
                // Mask 14 is 8 + 4 + 2; for example, a phoneNumber change alone gives flags 2,
                // which updates the input text but leaves the watchers and button untouched.
                NonNullObservableField phoneNumberField;
                if (viewModel != null) {
                    phoneNumberField = viewModel.phoneNumber;
                } else {
                    phoneNumberField = null;
                }
                y(1, phoneNumberField);
                if (phoneNumberField != null) {
                    phoneNumber = (String) phoneNumberField.get();
                } else {
                    phoneNumber = null;
                }
            } else {
                phoneNumber = null;
            }
        } else {
            changeListener = null;
            phoneNumber = null;
            loading = false;
        }
        if ((dirtyFlags & 14) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(inputEditText, phoneNumber);
        }
        if ((dirtyFlags & 12) != 0) {
            // The old watcher is removed before the new one is added, so replacing the view model
            // never leaves two attached; a null listener only detaches the old one.
            if (boundChangeListener != null) {
                inputEditText.removeTextChangedListener(boundChangeListener);
            }
            if (changeListener != null) {
                inputEditText.addTextChangedListener(changeListener);
            }
            boundChangeListener = changeListener;
        }
        if ((dirtyFlags & 8) != 0) {
            // Only on a full refresh, clickListener is registered as the text-attribute-changed
            // listener, with no before, on or after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputEditText, null, null, null, clickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // Enabled equals the loading value read above; when no bit of mask 13 is set the
            // button keeps its current state.
            this.confirmButton.setEnabled(loading);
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
        // Slot 0 (loading) maps to bit 1 and slot 1 (phoneNumber) to bit 2, matching the y() calls
        // in c(); only field id 0 counts, and anything else returns false.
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
                NonNullObservableField phoneNumberField = (NonNullObservableField) object;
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
        // Only variable id 6 is handled, the id that setViewModel reports.
        switch (variableId) {
            case 6 :
                setViewModel((PhoneNumberViewModel) variable);
                return true;
        }
        return false;
    }

}
