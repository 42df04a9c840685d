/*
 * Marks the day selected, then reloads the activity's bonus pass for that day's date in epoch
 * milliseconds.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.toDate

suspend fun CalendarDayViewHolder.selectDay(activity: AboBonusPassCalendarActivity) {
    this@selectDay.selectedDays[day] = true
    val calendar = currentCalendar()
    calendar.time = day.date.toDate()
    activity.viewModel.reloadBonusPass(calendar.timeInMillis)
}
