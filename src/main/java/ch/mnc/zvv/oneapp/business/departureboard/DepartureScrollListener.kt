/*
 * Starts more loading when the list is scrolled to an edge, with kind choosing between two
 * behaviors. Kind 0 expects a DepartureBoardAdapter and asks its click listener to refresh
 * departures once the last item is fully visible. Any other kind expects a TimetableTripsAdapter
 * with a TimetableLayoutManager. It launches scrollWhenReady in appScope at the top edge and
 * scrollWhenLoaded at the bottom edge. An adapter or layout manager of the wrong type for kind
 * throws ClassCastException on the first scroll.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.timetable.scrollWhenLoaded
import ch.mnc.zvv.oneapp.business.timetable.scrollWhenReady
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.launch

class DepartureScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val adapter: RecyclerView.Adapter<*>,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            0 -> {
                val lm = layoutManager
                val a= adapter as DepartureBoardAdapter
                if (lm.findLastCompletelyVisibleItemPosition() == a.itemCount.minus(1)) {
                    // Excludes a list whose only fully visible item is at position 0. With an
                    // empty list, both sides are -1 (RecyclerView.NO_POSITION), which passes both
                    // checks.
                    if (lm.findLastCompletelyVisibleItemPosition() != 0) {
                        // The refresh runs only when isAlertsLoading is exactly false. A null
                        // value also blocks it.
                        if (a.departureClickListener.viewModel.isAlertsLoading.value == false) {
                            a.departureClickListener.refreshDepartures()
                        }
                    }
                }
            }

            else -> {
                val adapter = adapter as TimetableTripsAdapter
                val layoutManager = layoutManager as TimetableLayoutManager

                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()

                // onScrolled fires on every scroll step, so a new coroutine is launched each time
                // while the first or last item stays visible.
                if (first == 0) {
                    appScope.launch {
                        scrollWhenReady(
                            adapter,
                            recyclerView
                        )
                    }
                }

                if (last == adapter.itemCount - 1) {
                    appScope.launch {
                        scrollWhenLoaded(
                            adapter,
                            recyclerView
                        )
                    }
                }
            }
        }
    }


}
