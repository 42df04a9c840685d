package ch.mnc.zvv.oneapp.business.tickets

import java.util.Calendar

/**
 * The lazy values of [TicketValidityViewModel]: kind 0 gives the allowed days of its date range as
 * calendars, kind 1 the same days formatted with its date format, for the list picker.
 */
class TicketValidityLazyValues(private val viewModel: TicketValidityViewModel, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val days = mutableListOf<Calendar>()
        val day = viewModel.dateRange.start.clone() as Calendar
        while (!day.after(viewModel.dateRange.endInclusive)) {
            if (viewModel.isAllowedDate(day.time)) days.add(day.clone() as Calendar)
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return if (kind == 0) days else days.map { viewModel.dateFormat.format(it.time) }
    }
}
