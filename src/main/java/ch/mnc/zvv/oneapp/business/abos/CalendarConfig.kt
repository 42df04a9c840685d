package ch.mnc.zvv.oneapp.business.abos

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import ch.mnc.zvv.oneapp.extensions.currentCalendar

/**
 * The week of the flex pass calendar: its days in the order the calendar shows them, Monday first.
 */
object CalendarConfig {
    val daysOfWeek: Array<DayOfWeek> = DayOfWeek.values()
}

/** Today as the app's clock sees it. */
fun getTodayDate(): LocalDate = currentCalendar().toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
