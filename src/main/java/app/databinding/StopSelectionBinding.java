/*
 * Binds a stop selection screen to a DayPassViewModel. The selected Stop's name goes into
 * stopInput. The boolean loading field chooses addStopText's start icon and shows or hides
 * stopInputLayout. Field callbacks, setViewModel and invalidateAll set bits in mDirtyFlags.
 * executeBindings takes and clears them, rereads and re-registers only the fields whose masks
 * match and writes the views. Clicks on addStopText reach _internalCallbackOnClick, which flips
 * loading, the field watched in slot 1.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.work.impl.w_2;

import app.databinding.callback.ClickHandler;
import app.databinding.callback.ClickListener;

import ch.mnc.zvv.oneapp.business.tickets.DayPassViewModel;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Stop;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import di.AppComposables;

public final class StopSelectionBinding extends TicketInputBinding implements ClickHandler {
    /**
     * Maps six layout ids to indices 4 to 9; index 9, continueButton, is the position the
     * constructor reads the Button from.
     */
    public static final SparseIntArray sViewsWithIds;

    // Pending-change bits: 0x1 stop, 0x2 toggle state, 0x4 view model, 0x8 full rebind
    public long mDirtyFlags = -1L;

    /**
     * Built once with this binding as handler and source id 1; it is attached to addStopText only
     * during a full rebind.
     */
    public final ClickListener mClickCallback;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 4);
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.headerTitle, 6);
        sViewsWithIds.put(R.id.headerDescription, 7);
        sViewsWithIds.put(R.id.mapImageView, 8);
        sViewsWithIds.put(R.id.continueButton, 9);
    }

    public StopSelectionBinding(View root) {
        this(null, root, mapBindings(root, 10, null, sViewsWithIds));
    }

    private StopSelectionBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (TextView) bindings[1]
                , (Button) bindings[9]
                , (TextInputLayout) bindings[2]
                , (TextInputEditText) bindings[3]
                );
        this.addStopText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.stopInputLayout.setTag(null);
        this.stopInput.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickCallback = new ClickListener(this, 1);
        // Runs after mClickCallback is assigned, because the full pass it requests attaches that
        // listener; before the assignment the field would still be null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in 0xd and 0xe, and it is also the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable accepted; anything else returns false.
        if (6 == variableId) {
            setViewModel((DayPassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(DayPassViewModel ViewModel) {
        // 0x4 lies in 0xd and 0xe but is not 0x8. A new model therefore rereads the stop and
        // loading fields but keeps the attached click listener, which reads mViewModel at click
        // time anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Slot 0 is bindingState and slot 1 is loading, the same ids passed to updateRegistration
        // below; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBindingState((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((NonNullObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBindingState(ObservableField ViewModelBindingState, int fieldId) {
        // Only fieldId 0, the value-change id of an ObservableField, marks the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(NonNullObservableField ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing happen together under the lock, so a change made during this pass,
        // including one from a click, sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelBindingStateName = null;
        int viewModelVisible = 0;
        DayPassViewModel viewModel = mViewModel;
        Drawable viewModelLoadingDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = stop (0x1) | view model (0x4) | full rebind (0x8). Toggling loading alone
            // gives 0x2, which skips this block and the stopInput write.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField viewModelBindingState1 = null;
                if (viewModel != null) {
                    viewModelBindingState1 = viewModel.bindingState;
                }
                updateRegistration(0, viewModelBindingState1);

                Stop viewModelBindingState = null;
                if (viewModelBindingState1 != null) {
                    viewModelBindingState = (Stop) viewModelBindingState1.get();
                }

                // A missing view model, field or Stop leaves the name null, and null is still
                // written to stopInput.
                if (viewModelBindingState != null) {
                    viewModelBindingStateName = viewModelBindingState.getName();
                }
            }
            // 0xe = loading (0x2) | view model (0x4) | full rebind (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                NonNullObservableField viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);

                Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = null;
                if (viewModelLoading != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = (Boolean) viewModelLoading.get();
                }
                // A null value unboxes to false, giving the add icon and a GONE input layout.
                boolean viewModelLoadingGet = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                // true gives ic_icon_remove and VISIBLE; false gives ic_icon_add_big and GONE.
                // Example: a click while loading is false flips it to true, so the next pass shows
                // stopInputLayout and swaps in the remove icon.
                viewModelLoadingDrawable = AppComposables.loadDrawable(addStopText.getContext(), viewModelLoadingGet ? R.drawable.ic_icon_remove : R.drawable.ic_icon_add_big);
                viewModelVisible = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextView addStopText = this.addStopText;
            // setCompoundDrawablesRelative uses the bounds a drawable already has, so they are set
            // to its intrinsic size first; a null drawable just empties the start slot.
            if (viewModelLoadingDrawable != null) {
                viewModelLoadingDrawable.setBounds(0, 0, viewModelLoadingDrawable.getIntrinsicWidth(),
                        viewModelLoadingDrawable.getIntrinsicHeight());
            }
            // Replace only the start drawable, keep the other three
            Drawable[] compoundDrawablesRelative = addStopText.getCompoundDrawablesRelative();
            addStopText.setCompoundDrawablesRelative(viewModelLoadingDrawable, compoundDrawablesRelative[1],
                    compoundDrawablesRelative[2], compoundDrawablesRelative[3]);
            this.stopInputLayout.setVisibility(viewModelVisible);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full rebind attaches the listener; a pass caused by setViewModel or a field
            // change leaves it as it is.
            this.addStopText.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Written under 0xd, the mask that computed the name, so it never runs with a stale
            // value from this pass.
            w_2.N(this.stopInput, viewModelBindingStateName);
        }
    }

    // Toggles the view model's flag on each click
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads mViewModel at click time, so it acts on whichever model is current, and does
        // nothing when none is set. sourceId is not checked, so every callback routed here flips
        // the same field.
        DayPassViewModel viewModel = mViewModel;
        if (viewModel != null) {
            NonNullObservableField viewModelLoading = viewModel.loading;
            viewModelLoading.set(!(Boolean) viewModelLoading.get());
        }
    }
}
