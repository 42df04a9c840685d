/*
 * Asks the adapter's listener to fetch details. If it still reports loading afterwards, the
 * overlays of the last item's view holder are hidden inside getDefaultContext().
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext

internal suspend fun scrollWhenLoaded(adapter: TimetableTripsAdapter, recyclerView: RecyclerView) {
    adapter.listener.fetchDetails()
    if (adapter.listener.isLoading) {
        withContext(getDefaultContext()) {
            // itemCount - 1 is the last row; a null holder means it is not laid out, and nothing
            // is hidden. The cast requires that row to be a TripViewHolder.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(adapter.itemCount - 1)
            if (viewHolder != null) {
                (viewHolder as TripViewHolder).hideOverlays()
            }
        }
    }
}
