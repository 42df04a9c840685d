/*
 * Binds a trip-detail screen to two view models: a TripTimelineViewModel that supplies legs,
 * header text, compact mode and real-time trip state, and a TrafficSummaryViewModel that supplies
 * traffic messages. Setting either view model ORs a bit into mDirtyFlags under the object lock and
 * calls p(), and n() marks bits when the observed combined legs or trip state change. c() takes
 * and clears those bits in one step, recomputes only the values whose inputs are dirty and writes
 * them to the views; k() requests a complete rebind. Visibility values use Android's codes, 0 for
 * VISIBLE and 8 for GONE.
 */
package app.databinding

import android.content.res.Resources
import android.text.Spannable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout

import ch.mnc.zvv.oneapp.business.common.NotesView
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.business.timetable.TripTimelineViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView
import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse

import com.google.android.material.card.MaterialCardView

import app.ui.support.UiHelpers.dpToPx

class TimetableTripFragmentBinding(
    component: androidx.databinding.DataBindingComponent?,
    root: View,
    detailsList: ComposeView,
    detailsRootView: View,
    detailsLayout: ConstraintLayout,
    expandMore: AppCompatImageView,
    recyclerViewDetailItems: LinearLayout,
    cardRtTrip: MaterialCardView,
    optionsFavorite: ImageButton,
    optionsAlert: ImageButton,
    optionsMore: ImageButton,
    separator: View,
    rtNotesView: NotesView,
    tripInfoSeparator: View,
    trafficMessageView: TrafficMessageView,
    timetableConnectionTitle: TextView,
    tripView: TextView,
    tripView2: HafasTripView
) : TripDetailBinding(
    component, root, detailsList, detailsRootView,
    detailsLayout, expandMore, recyclerViewDetailItems, cardRtTrip,
    optionsFavorite, optionsAlert, optionsMore, separator,
    rtNotesView, tripInfoSeparator, trafficMessageView,
    timetableConnectionTitle, tripView, tripView2) {
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tripView, 11)
            sViewsWithIds.put(R.id.trafficMessageView, 12)
            sViewsWithIds.put(R.id.rtNotesView, 13)
            sViewsWithIds.put(R.id.connectionDetails, 14)
            sViewsWithIds.put(R.id.timetableConnectionTitle, 15)
            sViewsWithIds.put(R.id.optionsSaveTrip, 16)
            sViewsWithIds.put(R.id.optionsShare, 17)
            sViewsWithIds.put(R.id.optionsAddCalendar, 18)
        }
    }

    // Dirty bits: 0x1 combined legs, 0x2 trip, 0x4 timetable view model, 0x8 traffic view model, 0x10 all
    @JvmField
    var mDirtyFlags = 0L

    /**
     * Stores the traffic view model, marks bit 0x8 and notifies property id 5, the same id that
     * w() routes to this setter.
     */
    override fun setTrafficViewModel(TrafficViewModel: TrafficSummaryViewModel?) {
        this.trafficViewModel = TrafficViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(5)
        p()
    }

    /**
     * Same sequence as the traffic setter, using bit 0x4 and property id 6, which w() routes here.
     */
    override fun setTimetableViewModel(TimetableViewModel: TripTimelineViewModel?) {
        this.timetableViewModel = TimetableViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        p()
    }

    /**
     * Reading and zeroing the flags in one synchronized block means a change that arrives during
     * the rebind sets a fresh bit for the next pass instead of being lost. Each derived value
     * keeps its default (0, null or 0.0f) unless its inputs are dirty. Example: after only
     * setTimetableViewModel the flags are 0x4, which passes masks 0x15, 0x14 and 0x16, so legs,
     * compact layout and notes are refreshed, while 0x4 and 0x18 gives 0, so the traffic separator
     * is left alone.
     */
    override fun c() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val timetableViewModel = this.timetableViewModel
        val trafficViewModel = this.trafficViewModel
        var legsVisibility = 0
        var items: MyObservableArrayList<*>? = null
        var tripDescriptionAccessibility: String? = null
        var tripDescription: Spannable? = null
        var headerOriginTime: String? = null
        var compactViewGone = 0
        var maxLegs = 0
        var expandedVisibility = 0
        var cardRadius = 0.0f
        var realTimeNotesVisibility = 0
        if ((dirtyFlags and 0x17L) != 0L) {
            // Legs depend on the combined-legs LiveData, the timetable view model or a full
            // rebind.
            val legsFlags = dirtyFlags and 0x15L
            if (legsFlags != 0L) {
                val combinedLegs = timetableViewModel?.combinedLegs
                x(0, combinedLegs)
                val legs = combinedLegs?.value as List<*>?
                val empty = legs?.isEmpty() ?: false
                if (legsFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (empty) 1024L else 512L)
                }
                legsVisibility = if (empty) 8 else 0
            }
            val compactFlags = dirtyFlags and 0x14L
            // Only a new view model reference or a full rebind reaches this branch. If the view
            // model is null, every field keeps its default, which gives the non-compact layout
            // with the card corner radius and maxLegs 0.
            if (compactFlags != 0L) {
                var compactView = false
                if (timetableViewModel != null) {
                    items = timetableViewModel.items
                    tripDescriptionAccessibility = timetableViewModel.tripDescriptionAccessibility
                    tripDescription = timetableViewModel.tripDescription
                    headerOriginTime = timetableViewModel.headerOriginTime
                    compactView = timetableViewModel.compactView
                    maxLegs = timetableViewModel.maxLegs
                }
                if (compactFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (compactView) 86016L else 43008L)
                }
                compactViewGone = if (compactView) 8 else 0
                expandedVisibility = if (compactView) 0 else 8
                val resources: Resources
                val dimenId: Int
                // Compact mode flattens the card corners with the value0 dimension; otherwise the
                // standard card corner radius is used.
                if (compactView) {
                    resources = cardRtTrip.getResources()
                    dimenId = R.dimen.value0
                } else {
                    resources = cardRtTrip.getResources()
                    dimenId = R.dimen.cardCornerRadius
                }
                cardRadius = resources.getDimension(dimenId)
            }
            val notesFlags = dirtyFlags and 0x16L
            // The separator follows the trip state's real-time notes flag; a missing trip or a
            // null LiveData value hides it.
            if (notesFlags != 0L) {
                val tripLiveData = timetableViewModel?.tripState
                x(1, tripLiveData)
                val trip = tripLiveData?.value as TripResponse.Trip?
                val hasRealTimeNotes = trip?.hasRealTimeNotes ?: false
                if (notesFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasRealTimeNotes) 256L else 128L)
                }
                realTimeNotesVisibility = if (hasRealTimeNotes) 0 else 8
            }
        }
        val trafficFlags = dirtyFlags and 0x18L
        var trafficVisibility = 0
        // An empty message list hides the traffic separator; a null view model or a null list
        // leaves it visible.
        if (trafficFlags != 0L) {
            val messages = trafficViewModel?.messages
            val empty = messages?.isEmpty() ?: false
            if (trafficFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (empty) 64L else 32L)
            }
            trafficVisibility = if (empty) 8 else 0
        }
        // Example: maxLegs 3 gives the details list a top margin of dpToPx(3). On every run of
        // this block, items is handed to observeChildViews together with the leg_detail_item
        // layout.
        if ((dirtyFlags and 0x14L) != 0L) {
            val view: View = detailsList
            val params = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = dpToPx(maxLegs)
            view.setLayoutParams(params)
            detailsRootView.setVisibility(expandedVisibility)
            detailsLayout.setVisibility(compactViewGone)
            expandMore.setVisibility(compactViewGone)
            observeChildViews(recyclerViewDetailItems, items, R.layout.leg_detail_item)
            cardRtTrip.setRadius(cardRadius)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(timetableConnectionTitle, headerOriginTime)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tripDescriptionView, tripDescription)
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                tripDescriptionView.setContentDescription(tripDescriptionAccessibility)
            }
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            detailsList.setVisibility(legsVisibility)
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            separator.setVisibility(realTimeNotesVisibility)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            tripInfoSeparator.setVisibility(trafficVisibility)
        }
    }

    /**
     * Reports whether any dirty bit is still pending; the lock guards only the read.
     */
    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the flags rather than ORing into them: 0x10 is part of every mask that c() tests,
     * so this one bit forces every branch to run.
     */
    override fun k() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        p()
    }

    /**
     * localFieldId 0 and 1 match the indexes that c() passes to x with combinedLegs and tripState.
     * Only fieldId 0 from either one marks bit 0x1 or 0x2 and returns true; any other combination
     * returns false without marking anything.
     */
    override fun n(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
            }
        } else {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Routes variable id 6 to the timetable setter and id 5 to the traffic setter; any other id
     * returns false and changes nothing.
     */
    override fun w(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (6 == variableId) {
            setTimetableViewModel(variable as TripTimelineViewModel?)
        } else {
            if (5 != variableId) {
                z = false
            } else {
                setTrafficViewModel(variable as TrafficSummaryViewModel?)
            }
        }
        return z
    }
}
