package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel2
import ch.mnc.zvv.oneapp.integration.R

/**
 * Views of the layout timetable_ticket_options_non_human_selection_activity: the card with the
 * dog and bike offers of the shared traveller ticket state.
 */
class TimetableTicketOptionsNonHumanSelectionActivityBinding(view: View) : ViewDataBinding(null as Any?, view, 0) {
    val cardLayout: View = view.findViewById(R.id.cardLayout)

    var ticketState: TravellerTicketViewModel2? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        view.tag = null
        setRootTag(view)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TimetableTicketOptionsNonHumanSelectionActivityBinding =
            DataBindingUtil.inflate(inflater, R.layout.timetable_ticket_options_non_human_selection_activity, null, false)
    }
}
