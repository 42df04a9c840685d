/*
 * Marks the tapped day as selected, turns its date into epoch milliseconds through a calendar, and
 * asks the view model to reload the bonus pass for that time.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.toDate

suspend fun selectBonusPassDay(
    calendarDay: CalendarDayViewHolder,
    activity: AboBonusPassCalendarActivity
) {
    calendarDay.selectedDays[calendarDay.day] = true
    val calendar = currentCalendar()
    calendar.time = calendarDay.day.date.toDate()
    activity.viewModel.reloadBonusPass(calendar.timeInMillis)
}
