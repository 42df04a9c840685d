/*
 * Binds a check-out form to a CicoJourneyViewModel. Three ObservableFields (a requirements flag, a
 * ticket code and a station code) and the journey's text values are copied into inherited views.
 * Field callbacks, setViewModel and invalidateAll each OR a bit into mDirtyFlags under the object
 * lock. executeBindings then takes and clears those bits, recomputes only the values whose mask
 * overlaps them, re-registers the fields it reads and writes the views. The two input text
 * watchers are attached only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util3.RenderAdapter;

import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel;
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsBinder;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.CicoJourney;

import com.google.android.material.textfield.TextInputEditText;

public final class CicoCheckoutBinding extends CicoBinding {
    /**
     * Maps each of eight layout ids to a fixed index, 9 to 16.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Read only when bit 0x10 is set, so assigning a different watcher has no effect on firstInput
     * until invalidateAll runs.
     */
    public RenderAdapter ticketCodeListener;
    /**
     * Attached to secondInput under the same 0x10-only rule as ticketCodeListener.
     */
    public me.ibrahimsn.lib.internal.ui.g stationCodeListener;
    // Pending-change bits: 0x1 requirements, 0x2 ticket code, 0x4 station code, 0x8 view model, 0x10 full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_actionbar, 9);
        sViewsWithIds.put(R.id.bluePart, 10);
        sViewsWithIds.put(R.id.startCircle, 11);
        sViewsWithIds.put(R.id.endCircle, 12);
        sViewsWithIds.put(R.id.emailTextInputLayout, 13);
        sViewsWithIds.put(R.id.reasonTextInputLayout, 14);
        sViewsWithIds.put(R.id.reasonAutoComplete, 15);
        sViewsWithIds.put(R.id.descriptionTextInputLayout, 16);
    }


    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Routes a change callback by observable slot: 0 requirementsBinder, 1 ticketCode, 2
        // stationCode. These are the same slot ids passed to updateRegistration in
        // executeBindings, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRequirementsBinder((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTicketCode((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelStationCode((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRequirementsBinder(ObservableField ViewModelRequirementsBinder, int fieldId) {
        // Only fieldId 0, the id an ObservableField uses for its own value change, marks the bit.
        // Other property ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTicketCode(ObservableField ViewModelTicketCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationCode(ObservableField ViewModelStationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because every mask below (0x19,
                // 0x1a, 0x18, 0x1c and 0x10) contains it, so a full pass rereads every value and
                // reattaches the watchers.
                mDirtyFlags = 0x10L;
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
        // Id 6 is the only variable accepted; anything else returns false. A value of another type
        // fails the cast with ClassCastException.
        if (6 == variableId) {
            setViewModel((CicoJourneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CicoJourneyViewModel ViewModel) {
        // The field is assigned before the bit is set, so a pass that sees 0x8 reads the new
        // model. 0x8 lies in 0x19, 0x1a, 0x18 and 0x1c, so all values are reread and all
        // registrations move to the new model's fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing happen together under the lock. A change that arrives later in this
        // method therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null or false when the view model or its field is null, and those values are
        // still written to the views below.
        String viewModelTicketCodeGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRequirementsBinderGet = false;
        String viewModelJourneyGetDst = null;
        String viewModelJourneyGetCheckinDate = null;
        String viewModelJourneyGetDestinationHour = null;
        String viewModelJourneyGetOrg = null;
        String viewModelJourneyGetOriginHour = null;
        CicoJourneyViewModel viewModel = this.viewModel;
        String viewModelStationCodeGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = requirements (0x1) | view model (0x8) | full rebind (0x10). Example: a ticket
            // code change alone gives 0x2, and 0x2 & 0x19 = 0, so this block and setEnabled are
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    CicoRequirementsBinder viewModelRequirementsBinder = null;
                    if (viewModel != null) {
                        viewModelRequirementsBinder = viewModel.requirementsBinder;
                    }
                    // Passing the current object, even null, moves slot 0 off any earlier field,
                    // so an old view model's binder stops marking this binding dirty.
                    updateRegistration(0, viewModelRequirementsBinder);

                    Boolean viewModelRequirementsBinderGet = null;
                    if (viewModelRequirementsBinder != null) {
                        viewModelRequirementsBinderGet = (Boolean) viewModelRequirementsBinder.get();
                    }
                    // A null binder or a null value unboxes to false, which leaves submitButton
                    // disabled.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRequirementsBinderGet = ViewDataBinding.safeUnbox(viewModelRequirementsBinderGet);
            }
            // 0x1a = ticket code (0x2) | view model (0x8) | full rebind (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField viewModelTicketCode = null;
                    if (viewModel != null) {
                        viewModelTicketCode = viewModel.ticketCode;
                    }
                    updateRegistration(1, viewModelTicketCode);


                    if (viewModelTicketCode != null) {
                        viewModelTicketCodeGet = (String) viewModelTicketCode.get();
                    }
            }
            // journey is a plain field with no registration, so changes to it reach the labels
            // only through setViewModel (0x8) or invalidateAll (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                    CicoJourney viewModelJourney = null;
                    if (viewModel != null) {
                        viewModelJourney = viewModel.journey;
                    }


                    if (viewModelJourney != null) {
                        viewModelJourneyGetDst = viewModelJourney.getDst();
                        viewModelJourneyGetCheckinDate = viewModelJourney.getCheckinDate();
                        viewModelJourneyGetDestinationHour = viewModelJourney.getDestinationHour();
                        viewModelJourneyGetOrg = viewModelJourney.getOrg();
                        viewModelJourneyGetOriginHour = viewModelJourney.getOriginHour();
                    }
            }
            // 0x1c = station code (0x4) | view model (0x8) | full rebind (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField viewModelStationCode = null;
                    if (viewModel != null) {
                        viewModelStationCode = viewModel.stationCode;
                    }
                    updateRegistration(2, viewModelStationCode);


                    if (viewModelStationCode != null) {
                        viewModelStationCodeGet = (String) viewModelStationCode.get();
                    }
            }
        }
        // The adapter's setText skips the write when the text is unchanged, so rewriting the same
        // code leaves the input as it is.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelTicketCodeGet);
        }
        // setViewModel sets only 0x8, so it never reattaches the watchers; only invalidateAll
        // does.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, ticketCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, stationCodeListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelStationCodeGet);
        }
        // Destination hour goes to thirdLabel, destination to secondLabel, check-in date to
        // firstLabel, origin hour to errorText and origin to hintText.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, viewModelJourneyGetDestinationHour);
            TextViewBindingAdapter.setText(this.secondLabel, viewModelJourneyGetDst);
            TextViewBindingAdapter.setText(this.firstLabel, viewModelJourneyGetCheckinDate);
            TextViewBindingAdapter.setText(this.errorText, viewModelJourneyGetOriginHour);
            TextViewBindingAdapter.setText(this.hintText, viewModelJourneyGetOrg);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelRequirementsBinderGet);
        }
    }

    /**
     * Hands all views to CicoBinding, which declares the fields used above, such as firstInput,
     * submitButton and viewModel.
     */
    public CicoCheckoutBinding(DataBindingComponent bindingComponent, View root, TextInputEditText reasonAutoComplete,
            TextInputEditText descriptionAutoComplete, TextView checkDate, TextView checkDifference,
            TextView horaireLabel, Button continueButton, TextView time,
            TextView status) {
        super(bindingComponent, root, reasonAutoComplete, descriptionAutoComplete, checkDate,
                checkDifference, horaireLabel, continueButton, time, status);
    }
}
