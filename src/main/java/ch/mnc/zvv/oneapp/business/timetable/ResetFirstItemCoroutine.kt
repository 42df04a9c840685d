/*
 * Hides the overlays of the row at adapter position 0 if that row is bound; if no holder exists
 * there, nothing happens.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView

internal suspend fun resetFirstItem(recyclerView: RecyclerView) {
    (recyclerView.findViewHolderForAdapterPosition(0) as TripViewHolder?)?.hideOverlays()
}
