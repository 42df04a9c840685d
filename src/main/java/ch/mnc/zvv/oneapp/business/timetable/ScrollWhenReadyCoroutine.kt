/*
 * Has the adapter's listener fetch trips, then scrolls the list back to position 0 inside
 * getDefaultContext() when isSaved is true.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext

internal suspend fun scrollWhenReady(adapter: TimetableTripsAdapter, recyclerView: RecyclerView) {
    adapter.listener.fetchTrips()

    if (adapter.listener.isSaved) {
        withContext(getDefaultContext()) {
            recyclerView.scrollToPosition(0)
        }
    }
}
