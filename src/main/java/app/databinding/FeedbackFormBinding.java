/*
 * Binds the feedback form: the name and email texts, an email error message and the submit
 * button's enabled state follow observable fields of an InteractionCenterFeedbackViewModel.
 * executeBindings registers each of the four fields under a local ID from 0 to 3. A change to one
 * reaches n, which sets that field's dirty bit, and the next pass re-reads only the fields whose
 * masks match. setViewModel marks bit 0x10 and invalidateAll marks bit 0x20, and either one
 * reaches every field, but only 0x20 also reattaches the two text watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bridge.CallbackAdapter;
import app.util3.RenderAdapter;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FeedbackFormBinding extends InteractionCenterFeedbackBinding {
    /**
     * Layout IDs of views with no field here, mapped to slots 5 to 17.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Whatever these two hold when a full invalidation runs is passed as the last argument of
     * setTextWatcher for the first and second edit text.
     */
    public CallbackAdapter firstEditTextListener;
    public RenderAdapter secondEditTextListener;

    static {
        viewIds.put(R.id.fake_actionbar, 5);
        viewIds.put(R.id.mainCard, 6);
        viewIds.put(R.id.bluePart, 7);
        viewIds.put(R.id.headerText, 8);
        viewIds.put(R.id.introductoryText, 9);
        viewIds.put(R.id.whitePart, 10);
        viewIds.put(R.id.feedback, 11);
        viewIds.put(R.id.feedbackTextInputLayout, 12);
        viewIds.put(R.id.separator, 13);
        viewIds.put(ch.mnc.zvv.oneapp.integration.R.id.email, 14);
        viewIds.put(R.id.separator2, 15);
        viewIds.put(R.id.importantIcon, 16);
        viewIds.put(R.id.importantInfo, 17);
    }
    /**
     * Starts at 0 and the constructor schedules nothing, so no pass is pending until invalidateAll
     * or setViewModel is called.
     */
    public long mDirtyFlags;

    public FeedbackFormBinding(DataBindingComponent bindingComponent, View root, TextInputEditText firstEditText,
            TextInputEditText secondEditText, TextInputLayout inputLayout, TextView textView, Button submitButton) {
        // Only forwards the views to InteractionCenterFeedbackBinding, setting no tags and not
        // calling invalidateAll.
        super(bindingComponent, root, firstEditText, secondEditText, inputLayout, textView, submitButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x20, which every mask in executeBindings includes.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if( this.mDirtyFlags != 0L ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 6 is accepted, and other IDs return false and leave the binding
        // untouched.
        if( 6 == variableId ) {
            setViewModel((InteractionCenterFeedbackViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(InteractionCenterFeedbackViewModel newValue) {
        // Assigned before the bit is set, so a pass triggered by the rebind request sees the new
        // view model.
        this.viewModel = newValue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public final boolean n( final int localFieldId, final int fieldId, final Object object ) {
        // localFieldId is the index each observable was registered under in executeBindings: 0
        // sendAllowed, 1 nameText, 2 emailErrorVisible and 3 emailText, and any other index is
        // ignored.
        switch( localFieldId ) {
            case ( 0 ): {
                return onFieldChangeViewModelSendAllowed(( ObservableBoolean ) object, fieldId );
            }
            case ( 1 ): {
                return onFieldChangeViewModelNameText(( NonNullObservableField ) object, fieldId );
            }
            case ( 2 ): {
                return onFieldChangeViewModelEmailErrorVisible(( ObservableBoolean ) object, fieldId );
            }
            case ( 3 ): {
                return onFieldChangeViewModelEmailText(( NonNullObservableField ) object, fieldId );
            }
        }
        return false;
    }

    private boolean onFieldChangeViewModelSendAllowed(ObservableBoolean object, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the field dirty, and other field
        // IDs return false. The same holds for the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeViewModelNameText(NonNullObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeViewModelEmailErrorVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeViewModelEmailText(NonNullObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;

        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a change that lands during this
            // pass for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean viewModelSendAllowedGet = false;
        boolean viewModelEmailErrorVisibleGet = false;
        java.lang.String viewModelEmailErrorVisibleGetInputLayoutResourcesRSTRINGTextInputIsInvalidEmail = null;
        java.lang.String viewModelNameTextGet = null;
        java.lang.String viewModelEmailTextGet = null;
        ObservableBoolean viewModelSendAllowed = null;
        InteractionCenterFeedbackViewModel viewModel = this.viewModel;
        NonNullObservableField viewModelNameText = null;
        NonNullObservableField viewModelEmailText = null;
        ObservableBoolean viewModelEmailErrorVisible = null;

        // 0x3f is the union of all six bits. For example, a nameText change sets 0x2, so only the
        // 0x32 block runs and only the first edit text is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sendAllowed
                    viewModelSendAllowed = viewModel.sendAllowed;
                }
                // Registering even a null observable ties local ID 0 to the current view model, so
                // the old model's field no longer reaches n.
                updateRegistration(0, viewModelSendAllowed);
                if (viewModelSendAllowed != null) {
                    // read viewModel.sendAllowed.get()
                    viewModelSendAllowedGet = viewModelSendAllowed.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.nameText;
                }
                updateRegistration(1, viewModelNameText);
                if (viewModelNameText != null) {
                    // read viewModel.nameText.get()
                    viewModelNameTextGet = (String) viewModelNameText.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailErrorVisible
                    viewModelEmailErrorVisible = viewModel.emailErrorVisible;
                }
                updateRegistration(2, viewModelEmailErrorVisible);
                if (viewModelEmailErrorVisible != null) {
                    // read viewModel.emailErrorVisible.get()
                    viewModelEmailErrorVisibleGet = viewModelEmailErrorVisible.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= viewModelEmailErrorVisibleGet ? 0x80L : 0x40L;
                }
                // When the error flag is set the layout gets the invalid-email message, and
                // otherwise null, which clears the shown error.
                viewModelEmailErrorVisibleGetInputLayoutResourcesRSTRINGTextInputIsInvalidEmail = ((viewModelEmailErrorVisibleGet) ? (inputLayout.getResources().getString(R.string.text_input_is_invalid_email)) : (null));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailText
                    viewModelEmailText = viewModel.emailText;
                }
                updateRegistration(3, viewModelEmailText);
                if (viewModelEmailText != null) {
                    // read viewModel.emailText.get()
                    viewModelEmailTextGet = (String) viewModelEmailText.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.firstEditText, viewModelNameTextGet);
        }
        // Text watchers are attached only on full invalidation, not on a view model change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, firstEditTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, secondEditTextListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.secondEditText, viewModelEmailTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.inputLayout.setError(viewModelEmailErrorVisibleGetInputLayoutResourcesRSTRINGTextInputIsInvalidEmail);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With no view model or no sendAllowed field the value stays false, so the button is
            // disabled.
            this.submitButton.setEnabled(viewModelSendAllowedGet);
        }
    }
}
