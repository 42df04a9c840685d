/*
 * Binds a countdown card in which a CountdownViewModel drives a circular progress indicator and a
 * status text. Setting the model, or a change in its observable stateHolder or secondsLeft, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose inputs changed. Observable changes arrive through slots 0 and 1,
 * which n routes to the two onChange handlers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CicoProgressBinding extends CicoBindingBase {

    /**
     * Entries 3 to 9 of the bindings array come from this map. The constructor reads entries 0 to
     * 2 by position, as the card, the indicator and the status text.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The pending-change bits are 0x1 for stateHolder changed, 0x2 for secondsLeft changed, 0x4
     * for a replaced view model and 0x8 for a full refresh from invalidateAll. Zero means nothing
     * is pending.
     */
    public long dirtyFlags;

    public final CircularProgressIndicator progressIndicator;

    public final TextView statusText;

    public CicoProgressBinding(final View root) {
        // Passes 10, which is one more than the highest index (9) read in the private constructor.
        this(root, ViewDataBinding.m(root, 10, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor
    private CicoProgressBinding(final View root, final Object[] _bindings) {
        // Per sViewsWithIds, index 9 (continueJourney) becomes primaryButton and index 8
        // (endJourney) becomes secondaryButton.
        super(null, root, (Button) _bindings[9], (Button) _bindings[8]);
        final ConstraintLayout bluePart0_ = (ConstraintLayout) _bindings[3];
        final TextView content0_ = (TextView) _bindings[6];
        final Button continueJourney0_Button = (Button) _bindings[9];
        final Button endJourney0_Button = (Button) _bindings[8];
        final TextView headerText0_ = (TextView) _bindings[4];
        final TextView introductoryText0_ = (TextView) _bindings[5];
        final FrameLayout timeSpinnerContainer0_ = (FrameLayout) _bindings[7];
        this.dirtyFlags = -1;
        final MaterialCardView boundView0_ = (MaterialCardView) _bindings[0];
        boundView0_.setTag((Object) null);
        this.progressIndicator = (CircularProgressIndicator) _bindings[1];
        this.progressIndicator.setTag((Object) null);
        this.statusText = (TextView) _bindings[2];
        this.statusText.setTag((Object) null);
        setRootTag(root);
        // Queues the first full bind. With no model yet, this yields max 0, progress 0 and null
        // text.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final CountdownViewModel viewModel) {
        CicoProgressBinding.this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies inside all three masks (12, 13 and 14), so a new model refreshes the
            // maximum, the progress and the text.
            this.dirtyFlags |= 4;
        }
        // Uses id 6, the same id that setVariable accepts for the view model.
        CicoProgressBinding.this.notifyPropertyChanged(6);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long _dirtyFlagsValue;
        // Reads and clears the bits under the lock. A change arriving during this pass therefore
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            _dirtyFlagsValue = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String stateHolderGet = null;
        final CountdownViewModel viewModel = this.viewModel;
        int viewModelTickIntervalMillis = 0;
        int secondsLeftGet = 0;
        // Each mask combines the bits one view depends on: 13 (0x8|0x4|0x1) for the text, 12
        // (0x8|0x4) for the maximum and 14 (0x8|0x4|0x2) for the progress. For example, a
        // secondsLeft tick sets only 0x2, so only mask 14 matches and only setProgress runs.
        if ((_dirtyFlagsValue & 15L) != 0) {
            if ((_dirtyFlagsValue & 13L) != 0) {
                ObservableField stateHolder = null;
                if (viewModel != null) {
                    stateHolder = viewModel.stateHolder;
                }
                // Points slot 0 at the current stateHolder, which is null when there is no model.
                // Its later changes come back through n with localFieldId 0 and set bit 0x1.
                CicoProgressBinding.this.updateRegistration(0, stateHolder);
                if (stateHolder != null) {
                    stateHolderGet = (String) stateHolder.get();
                }
            }
            if (((_dirtyFlagsValue & 12L) != 0) && (viewModel != null)) {
                // The tick interval is a plain int, not an observable, so it is reread only for a
                // new model or a full refresh.
                viewModelTickIntervalMillis = viewModel.tickIntervalMillis;
            }
            if ((_dirtyFlagsValue & 14L) != 0) {
                ObservableInt secondsLeft = null;
                if (viewModel != null) {
                    secondsLeft = viewModel.secondsLeft;
                }
                CicoProgressBinding.this.updateRegistration(1, secondsLeft);
                if (secondsLeft != null) {
                    secondsLeftGet = secondsLeft.get();
                }
            }
        }
        if ((_dirtyFlagsValue & 12L) != 0) {
            CicoProgressBinding.this.progressIndicator.setMax(viewModelTickIntervalMillis);
        }
        if ((_dirtyFlagsValue & 14L) != 0) {
            CicoProgressBinding.this.progressIndicator.setProgress(secondsLeftGet);
        }
        if ((_dirtyFlagsValue & 13L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, stateHolderGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x8 lies inside every mask, so the full refresh covers
            // any bits it overwrites.
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        // Routes a change by slot: 0 is stateHolder and 1 is secondsLeft, as registered in
        // executeBindings. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelStateHolder((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelSecondsLeft((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStateHolder(final ObservableField property, final int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the text dirty and returns true. Any other id leaves the flags
            // untouched and returns false.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSecondsLeft(final ObservableInt property, final int fieldId) {
        switch (fieldId) {
            // Follows the same rule as the stateHolder handler, but sets 0x2, so only the progress
            // is refreshed.
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 6:
                this.setViewModel((CountdownViewModel) variable);
                return true;
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        CicoProgressBinding.sViewsWithIds.put(R.id.bluePart, 3);
        CicoProgressBinding.sViewsWithIds.put(R.id.headerText, 4);
        CicoProgressBinding.sViewsWithIds.put(R.id.introductoryText, 5);
        CicoProgressBinding.sViewsWithIds.put(ch.mnc.zvv.oneapp.integration.R.id.content, 6);
        CicoProgressBinding.sViewsWithIds.put(R.id.timeSpinnerContainer, 7);
        CicoProgressBinding.sViewsWithIds.put(R.id.endJourney, 8);
        CicoProgressBinding.sViewsWithIds.put(R.id.continueJourney, 9);
    }
}
