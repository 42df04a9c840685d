package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.map.StopDetailViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout line_detail_stop: one stop of a line's journey, with its name, time, delay
 * and platform.
 */
class LineDetailStopBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val stopName: TextView = view.findViewById(R.id.stopName)
    val stopTime: TextView = view.findViewById(R.id.stopTime)
    val stopDelay: TextView = view.findViewById(R.id.stopDelay)
    val stopPlatform: TextView = view.findViewById(R.id.stopPlatform)
    var viewModel: StopDetailViewModel? = null
        private set

    init {
        setRootTag(view)
    }

    fun setViewModel(viewModel: StopDetailViewModel?) {
        this.viewModel = viewModel
        stopName.text = viewModel?.nameWithIcon
        stopTime.text = viewModel?.departureTime
        stopDelay.text = viewModel?.delayText
        stopPlatform.text = viewModel?.platform
        root.contentDescription = viewModel?.accessibilityDescription
    }

    /** Variable 6 is the item that observeChildViews hands in. */
    override fun w(variableId: Int, value: Any?): Boolean {
        if (variableId != 6) return false
        setViewModel(value as StopDetailViewModel?)
        return true
    }
}
