/*
 * Holds a trip row whose item view must be a HafasTripView. hideOverlays hides the row's overlay
 * and separator views; the progress separator becomes INVISIBLE and so keeps its space.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun hideOverlays() {
        val hafasView = itemView as HafasTripView
        // Nothing changes while the view has no binding.
        hafasView.binding?.let { binding ->
            binding.viewBackground.visibility = View.GONE
            binding.viewForeground.visibility = View.GONE
            binding.progressContainer.visibility = View.GONE
            binding.progressSeparator.visibility = View.INVISIBLE
            binding.daySeparator.visibility = View.GONE
        }
    }
}
