package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout timetable_ticket_summary_activity: the summary title with the terms link,
 * the switch that accepts the terms and the buttons of the order.
 */
class TimetableTicketSummaryActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val titleText: TextView = view.findViewById(R.id.titleText)
    val actionButton: Button = view.findViewById(R.id.actionButton)
    val extraButton: Button = view.findViewById(R.id.extraButton)
    val confirmButton: Button = view.findViewById(R.id.confirmButton)
    val termsSwitch: CompoundButton = view.findViewById(R.id.termsSwitch)
    val ticketList: LinearLayout = view.findViewById(R.id.ticketList)

    var viewModel: TicketOrderViewModel? = null
        set(value) {
            field = value
            // A line for each ticket: the persons' first, then the bikes' and the dogs'.
            value?.let { observeChildViews(ticketList, MyObservableArrayList(it.sortedItems), R.layout.timetable_summary_traveller_item) }
            requestRebind()
        }

    init {
        view.tag = null
        setRootTag(view)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TimetableTicketSummaryActivityBinding =
            DataBindingUtil.inflate(inflater, R.layout.timetable_ticket_summary_activity, null, false)
    }
}
