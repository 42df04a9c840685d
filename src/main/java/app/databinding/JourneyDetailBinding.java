/*
 * Binds a journey-detail screen's views to two view models: a TripDetailViewModel for timetable
 * state and a JourneyDetailViewModel for origin-stop data. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * reads just the view-model values the set bits cover, and pushes them into the views. Observed
 * fields are registered under local ids 0–2 during executeBindings, and n maps a change on one of
 * those ids back to its dirty bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse;
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TimetableMode;
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class JourneyDetailBinding extends TripTimetableBinding  {

    /**
     * Maps layout ids to slots 10–19 of the array the private constructor reads; slots 0–9 hold
     * the root and the views whose tags are cleared there.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.collapse_toolbar, 11);
        sViewsWithIds.put(R.id.map, 12);
        sViewsWithIds.put(R.id.nonProdVersionTitleText, 13);
        sViewsWithIds.put(R.id.exitButton, 14);
        sViewsWithIds.put(R.id.transportNameAndIcon, 15);
        sViewsWithIds.put(R.id.directionArrow, 16);
        sViewsWithIds.put(R.id.cardHeader, 17);
        sViewsWithIds.put(R.id.tripView, 18);
        sViewsWithIds.put(R.id.mapLoading, 19);
    }

    /**
     * The 20 equals the number of slots the private constructor reads, indices 0 through 19.
     */
    public JourneyDetailBinding(@NonNull View root) {
        this(root, ViewDataBinding.m(root, 20, null, sViewsWithIds));
    }
    private JourneyDetailBinding(View root, Object[] bindings) {
        // Slots 10, 14, 18 and 19 come from sViewsWithIds; the others are views the constructor
        // later clears tags on.
        super(null, root
            , (AppBarLayout) bindings[10]
            , (MaterialCardView) bindings[5]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[4]
            , (FloatingActionButton) bindings[14]
            , (ProgressBar) bindings[19]
            , (NestedScrollView) bindings[8]
            , (MaterialCardView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (HafasTripView) bindings[18]
            );
        // views without bound expressions are only type-checked
        CollapsingToolbarLayout collapseToolbar = (CollapsingToolbarLayout) bindings[11];
        ConstraintLayout cardHeaderLayout = (ConstraintLayout) bindings[17];
        AppCompatImageView directionArrow = (AppCompatImageView) bindings[16];
        FragmentContainerView map = (FragmentContainerView) bindings[12];
        TextView nonProdVersionTitleText = (TextView) bindings[13];
        LinearLayout transportNameAndIcon = (LinearLayout) bindings[15];
        // Tags are cleared on each bound view taken from slots 1–9 and on the root layout before
        // setRootTag and invalidateAll run.
        this.cardHeader.setTag(null);
        this.contentFrame.setTag(null);
        this.myLocation.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        this.topCard.setTag(null);
        this.toolbarEndButtonImage.setTag(null);
        this.toolbarEndButtonText.setTag(null);
        this.transportIcon.setTag(null);
        this.transportationText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones mDirtyFlags with 0x20 so a
        // first full pass is pending.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit: every mask tested in executeBindings (0x28, 0x2a,
                // 0x2c, 0x31) contains it, so one pass rebinds all views.
                mDirtyFlags = 0x20L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setTimetableViewModel((TripDetailViewModel) variable);
        }
        else if (1 == variableId) {
            this.mMapViewModel = (JourneyDetailViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTimetableViewModel(@Nullable TripDetailViewModel TimetableViewModel) {
        this.mTimetableViewModel = TimetableViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapViewModelOriginStopData((androidx.lifecycle.y0_2) object, fieldId);
            case 1 :
                return onChangeTimetableViewModelLegTypeState((ObservableField) object, fieldId);
            case 2 :
                return onChangeTimetableViewModelPlaceholderState((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty (bit 0x1, read by mask 0x31) and returns true; any
     * other fieldId is ignored.
     */
    private boolean onChangeMapViewModelOriginStopData(androidx.lifecycle.y0_2 MapViewModelOriginStopData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which is in mask 0x2a, so a new leg type recomputes the
     * visibility of cardHeader, contentFrame and topCard.
     */
    private boolean onChangeTimetableViewModelLegTypeState(ObservableField TimetableViewModelLegTypeState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 belongs only to mask 0x2c, so a placeholder change re-runs just the scrollView
     * update.
     */
    private boolean onChangeTimetableViewModelPlaceholderState(ObservableField TimetableViewModelPlaceholderState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits for the next rebind instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, 0 or false, so a block skipped by its mask or a null in the
        // chain leaves neutral values; each value is written to views only under the same mask
        // that computed it.
        JourneyDetailResponse mapViewModelOriginStopDataGetValue = null;
        int timetableViewModelLegTypeStateViewVISIBLETimetableViewModelLegTypeStateIsTRIPViewGONE = 0;
        int timetableViewModelLegTypeStateViewVISIBLEViewGONE = 0;
        java.lang.String mapViewModelOriginStopDataGetValueDirection = null;
        Drawable mapViewModelOriginStopDataGetValueTransportNameBackground = null;
        TripDetailViewModel timetableViewModel = mTimetableViewModel;
        java.lang.String timetableViewModelTripDescriptionAccessibility = null;
        JourneyDetailViewModel mapViewModel = mMapViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxTimetableViewModelPlaceholderStateInt = 0;
        java.lang.Integer mapViewModelOriginStopDataGetValueTransportIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxMapViewModelOriginStopDataGetValueTransportIcon = 0;
        int mapViewModelOriginStopDataGetValueTransportNameColor = 0;
        java.lang.Integer mapViewModelOriginStopDataGetValueTransportIconAccessibility = null;
        TimetableMode timetableViewModelLegTypeStateGet = null;
        boolean timetableViewModelLegTypeStateIsTRIP = false;
        java.lang.String timetableViewModelHeaderOriginTime = null;
        Spannable timetableViewModelTripDescription = null;
        ObservableField timetableViewModelPlaceholderState = null;
        java.lang.String mapViewModelOriginStopDataGetValueTransportName = null;
        androidx.lifecycle.y0_2 mapViewModelOriginStopData = null;
        int androidxDatabindingViewDataBindingSafeUnboxMapViewModelOriginStopDataGetValueTransportIconAccessibility = 0;
        ObservableField timetableViewModelLegTypeState = null;
        java.lang.Integer timetableViewModelPlaceholderStateGet = null;
        boolean timetableViewModelLegTypeStateIsJOURNEYDETAIL = false;

        // 0x2e is the union of the three timetable bits and the full-refresh bit.
        if ((dirtyFlags & 0x2eL) != 0) {


            // tripDescription, tripDescriptionAccessibility and headerOriginTime are plain reads
            // with no registration, so they refresh only when the view model is set or everything
            // is invalidated (0x28), not when they change on their own.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (timetableViewModel != null) {
                        // read timetableViewModel.tripDescriptionAccessibility
                        timetableViewModelTripDescriptionAccessibility = timetableViewModel.tripDescriptionAccessibility;
                        // read timetableViewModel.tripDescription
                        timetableViewModelTripDescription = timetableViewModel.tripDescription;
                        // read timetableViewModel.headerOriginTime
                        timetableViewModelHeaderOriginTime = timetableViewModel.headerOriginTime;
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (timetableViewModel != null) {
                        // read timetableViewModel.legTypeState
                        timetableViewModelLegTypeState = timetableViewModel.legTypeState;
                    }
                // Registration is made even when the field is null, keeping local id 1 tied to
                // whatever the current view model offers.
                updateRegistration(1, timetableViewModelLegTypeState);

                    // A null view model or state leaves the mode null, so both comparisons below
                    // are false. For example, TRIP makes cardHeader VISIBLE and contentFrame and
                    // topCard GONE, JOURNEY_DETAIL does the reverse, and null hides all three.
                    if (timetableViewModelLegTypeState != null) {
                        // read timetableViewModel.legTypeState.get()
                        timetableViewModelLegTypeStateGet = (TimetableMode) timetableViewModelLegTypeState.get();
                    }
                // read timetableViewModel.legTypeState.get() == TimetableMode.JOURNEY_DETAIL
                timetableViewModelLegTypeStateIsJOURNEYDETAIL = (timetableViewModelLegTypeStateGet) == (TimetableMode.JOURNEY_DETAIL);
                // read timetableViewModel.legTypeState.get() == TimetableMode.TRIP
                timetableViewModelLegTypeStateIsTRIP = (timetableViewModelLegTypeStateGet) == (TimetableMode.TRIP);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(timetableViewModelLegTypeStateIsJOURNEYDETAIL) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(timetableViewModelLegTypeStateIsTRIP) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read timetableViewModel.legTypeState.get() == TimetableMode.JOURNEY_DETAIL ? View.VISIBLE : View.GONE
                    timetableViewModelLegTypeStateViewVISIBLEViewGONE = ((timetableViewModelLegTypeStateIsJOURNEYDETAIL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read timetableViewModel.legTypeState.get() == TimetableMode.TRIP ? View.VISIBLE : View.GONE
                    timetableViewModelLegTypeStateViewVISIBLETimetableViewModelLegTypeStateIsTRIPViewGONE = ((timetableViewModelLegTypeStateIsTRIP) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // placeholderState is registered under local id 2; a null value becomes 0 through
            // safeUnbox before it reaches the scrollView call.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (timetableViewModel != null) {
                        // read timetableViewModel.placeholderState
                        timetableViewModelPlaceholderState = timetableViewModel.placeholderState;
                    }
                updateRegistration(2, timetableViewModelPlaceholderState);

                    if (timetableViewModelPlaceholderState != null) {
                        // read timetableViewModel.placeholderState.get()
                        timetableViewModelPlaceholderStateGet = (Integer) timetableViewModelPlaceholderState.get();
                    }
                // read safeUnbox(timetableViewModel.placeholderState.get())
                androidxDatabindingViewDataBindingSafeUnboxTimetableViewModelPlaceholderStateInt = ViewDataBinding.safeUnbox(timetableViewModelPlaceholderStateGet);
            }
        }

        // Runs for a new map view model (0x10), an originStopData change (0x1) or a full refresh
        // (0x20).
        if ((dirtyFlags & 0x31L) != 0) {

                    if (mapViewModel != null) {
                        // read mapViewModel.originStopData
                        mapViewModelOriginStopData = mapViewModel.originStopData;
                    }
                // Registered under local id 0, which n routes to
                // onChangeMapViewModelOriginStopData.
                updateLiveDataRegistration(0, mapViewModelOriginStopData);

                    if (mapViewModelOriginStopData != null) {
                        // read mapViewModel.originStopData.getValue()
                        mapViewModelOriginStopDataGetValue = (JourneyDetailResponse) mapViewModelOriginStopData.getValue();
                    }


                    // With no response yet, the strings and drawable stay null, the text color
                    // stays 0 and safeUnbox turns both icon Integers into 0, so the views receive
                    // resource id 0 and a null background.
                    if (mapViewModelOriginStopDataGetValue != null) {
                        // read mapViewModel.originStopData.getValue().transportIcon
                        mapViewModelOriginStopDataGetValueTransportIcon = mapViewModelOriginStopDataGetValue.getTransportIcon();
                        // read mapViewModel.originStopData.getValue().transportNameColor
                        mapViewModelOriginStopDataGetValueTransportNameColor = mapViewModelOriginStopDataGetValue.getTransportNameColor();
                        // read mapViewModel.originStopData.getValue().direction
                        mapViewModelOriginStopDataGetValueDirection = mapViewModelOriginStopDataGetValue.getDirection();
                        // read mapViewModel.originStopData.getValue().transportIconAccessibility
                        mapViewModelOriginStopDataGetValueTransportIconAccessibility = mapViewModelOriginStopDataGetValue.getTransportIconAccessibility();
                        // read mapViewModel.originStopData.getValue().transportNameBackground
                        mapViewModelOriginStopDataGetValueTransportNameBackground = mapViewModelOriginStopDataGetValue.getTransportNameBackground();
                        // read mapViewModel.originStopData.getValue().transportName
                        mapViewModelOriginStopDataGetValueTransportName = mapViewModelOriginStopDataGetValue.getTransportName();
                    }


                // read safeUnbox(mapViewModel.originStopData.getValue().transportIcon)
                androidxDatabindingViewDataBindingSafeUnboxMapViewModelOriginStopDataGetValueTransportIcon = ViewDataBinding.safeUnbox(mapViewModelOriginStopDataGetValueTransportIcon);
                // read safeUnbox(mapViewModel.originStopData.getValue().transportIconAccessibility)
                androidxDatabindingViewDataBindingSafeUnboxMapViewModelOriginStopDataGetValueTransportIconAccessibility = ViewDataBinding.safeUnbox(mapViewModelOriginStopDataGetValueTransportIconAccessibility);
        }
        // Applies the leg-type results; nested scrolling on scrollView is enabled only in
        // JOURNEY_DETAIL mode, and the call is made only when ViewDataBinding.n is at least 21.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.cardHeader.setVisibility(timetableViewModelLegTypeStateViewVISIBLETimetableViewModelLegTypeStateIsTRIPViewGONE);
            this.contentFrame.setVisibility(timetableViewModelLegTypeStateViewVISIBLEViewGONE);
            this.topCard.setVisibility(timetableViewModelLegTypeStateViewVISIBLEViewGONE);
            if(ViewDataBinding.n >= 21) {

                this.scrollView.setNestedScrollingEnabled(timetableViewModelLegTypeStateIsJOURNEYDETAIL);
            }
        }
        // Each origin-stop value is written even when null or 0, so a cleared response resets
        // myLocation and the toolbar end button instead of leaving old data.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.work.impl.w_2.N(this.myLocation, mapViewModelOriginStopDataGetValueDirection);
            DataBindingAdaptersKt.setContentDescriptionRes(androidxDatabindingViewDataBindingSafeUnboxMapViewModelOriginStopDataGetValueTransportIconAccessibility, this.toolbarEndButtonImage);
            DataBindingAdaptersKt.setImageResourceId(this.toolbarEndButtonImage, androidxDatabindingViewDataBindingSafeUnboxMapViewModelOriginStopDataGetValueTransportIcon);
            this.toolbarEndButtonText.setBackground(mapViewModelOriginStopDataGetValueTransportNameBackground);
            androidx.work.impl.w_2.N(this.toolbarEndButtonText, mapViewModelOriginStopDataGetValueTransportName);
            this.toolbarEndButtonText.setTextColor(mapViewModelOriginStopDataGetValueTransportNameColor);
        }
        // Uses the same 0x2c mask as the read above, so the int passed here was computed in this
        // pass.
        if ((dirtyFlags & 0x2cL) != 0) {

            com.ralderel.sdk.core.internal.utils.s.L(this.scrollView, androidxDatabindingViewDataBindingSafeUnboxTimetableViewModelPlaceholderStateInt);
        }
        // headerOriginTime goes to the view named transportIcon and tripDescription to
        // transportationText; the content description is set only when ViewDataBinding.n is at
        // least 4.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.work.impl.w_2.N(this.transportIcon, timetableViewModelHeaderOriginTime);
            androidx.work.impl.w_2.N(this.transportationText, timetableViewModelTripDescription);
            if(ViewDataBinding.n >= 4) {
                this.transportationText.setContentDescription(timetableViewModelTripDescriptionAccessibility);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
