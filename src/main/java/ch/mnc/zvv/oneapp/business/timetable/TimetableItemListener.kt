/*
 * Reacts to gestures on the timetable result list: direction 4 starts ticket purchase for the
 * trip, and direction 8 toggles whether that trip is saved. Trips are looked up in the view
 * model's live list at position minus one. After every gesture, the touch helper held in
 * pendingHolder is detached and then reattached to the result list. onItemSwiped keeps the view
 * model's swipeRevealed flag in step with the reported value.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.ItemTouchHelper as h0_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as y1_2
import app.databinding.TimetableSearchBinding
import ch.mnc.zvv.oneapp.business.common.ItemTouchListener
import ch.mnc.zvv.oneapp.business.map.StartupTaskAction
import ch.mnc.zvv.oneapp.extensions.startTripPurchase
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import kotlin.jvm.internal.Ref

class TimetableItemListener(
    val activity: TimetableActivity,
    val pendingHolder: Ref.ObjectRef<Any?>,
    val settings: TimetableSearchBinding
) : ItemTouchListener {

    override fun onItemMoved(viewHolder: y1_2, direction: Int, position: Int) {
        when (direction) {
            4 -> {
                val trips = activity.timetableViewModel.tripsLiveData.value
                // Adapter positions are one ahead of list indices: position 3 maps to trips[2],
                // while position 0 or a position past the end selects no trip and does nothing.
                trips?.getOrNull(position - 1)?.let { trip ->
                    activity.intent.putExtra("BUNDLE_TRIP", trip)
                    activity.startTripPurchase(
                        activity.timetableViewModel.fromStop.get()!!,
                        activity.timetableViewModel.toStop.get()!!,
                        trip,
                        SaleFunnel.Timetable,
                        activity.tripResultLauncher,
                        activity.timetableViewModel.hasPendingLoad,
                        activity.timetableViewModel.viaStopIds,
                        activity.timetableViewModel.isArrivalSearch.get(),
                    )
                }
            }
            8 -> {
                val trips = activity.timetableViewModel.tripsLiveData.value
                trips?.getOrNull(position - 1)?.let { trip ->
                    if (activity.homeViewModel.isTripSaved(trip)) {
                        activity.homeViewModel.removeTrip(
                            SavedTrip(trip, activity.timetableViewModel.viaStopIds)
                        )
                        AppHelpers.showSnackbarRes(R.string.timetable_remove_trip_success)
                    } else {
                        activity.homeViewModel.addTrip(
                            trip, 
                            activity.timetableViewModel.viaStopIds, 
                            StartupTaskAction(2)
                        )
                    }
                }
            }
        }

        (pendingHolder.element as h0_2?)?.attachToRecyclerView(null)
        (pendingHolder.element as h0_2?)?.attachToRecyclerView(settings.resultList)
    }

    override fun onItemSwiped(position: Int) {
        // True only when the reported value is 4, and false for anything else.
        activity.timetableViewModel.swipeRevealed.value = (4 == position)
    }
}
