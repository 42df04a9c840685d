/*
 * Produces one of two date lists for a ticket validity model, chosen by id: id 0 gives the allowed
 * calendar days, and any other id gives the holidays as formatted strings.
 */
package ch.mnc.zvv.oneapp.business.tickets

import java.util.Calendar

/**
 * Date lists of a [TicketValidityViewModel]; [id] selects which one.
 */
class TicketCalendarSupplier(val viewModel: TicketValidityViewModel, val id: Int) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                // Days of the date range that are allowed
                val dateRange = viewModel.dateRange
                // Each day is cloned before it is yielded, because the cursor is mutated on every
                // step. If start falls after endInclusive, the list is empty.
                sequence {
                    val day = dateRange.start.clone() as Calendar
                    while (!day.after(dateRange.endInclusive)) {
                        yield(day.clone() as Calendar)
                        day.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }.toList()
                    .filter { viewModel.isAllowedDate(it.time) }
            }
            else -> (viewModel.holidays.value as List<Calendar>).map { date ->
                viewModel.dateFormat.format(date.time)
            }
        }
    }
}
