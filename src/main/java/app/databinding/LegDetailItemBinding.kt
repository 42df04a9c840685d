package app.databinding

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.timetable.TripLegViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout leg_detail_item: one leg of a trip's detail list, with its stop, line, platform, delay
 * and departure time, the time struck through when the leg is cancelled; a tap on a leg opens its map.
 */
class LegDetailItemBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val legTime: TextView = view.findViewById(R.id.originTime)
    val legStop: TextView = view.findViewById(R.id.originName)
    val legLine: TextView = view.findViewById(R.id.transportName)
    val legPlatform: TextView = view.findViewById(R.id.track)
    val legDelay: TextView = view.findViewById(R.id.delayTime)
    var viewModel: TripLegViewModel? = null
        private set

    init {
        setRootTag(view)
    }

    fun setViewModel(viewModel: TripLegViewModel?) {
        this.viewModel = viewModel
        legTime.text = viewModel?.departureTime
        legStop.text = viewModel?.originName
        legLine.text = listOfNotNull(viewModel?.leg?.transportName, viewModel?.direction).joinToString(" ")
        legPlatform.text = viewModel?.realtimePlatform
        legDelay.text = viewModel?.delayText
        viewModel?.delayColor?.let { legDelay.setTextColor(it) }
        // A leg whose details are loaded (a ride's journey, a walk's route) opens the trip map (openTripMap).
        val detailed = viewModel?.legLiveData?.value != null
        root.setOnClickListener(if (detailed) View.OnClickListener { viewModel!!.openTripMap(it) } else null)
        root.isClickable = detailed
        legTime.paintFlags = if (viewModel?.cancelled == true) {
            legTime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            legTime.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /** Variable 6 is the item that observeChildViews hands in. */
    override fun w(variableId: Int, value: Any?): Boolean {
        if (variableId != 6) return false
        setViewModel(value as TripLegViewModel?)
        return true
    }
}
