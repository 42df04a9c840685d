package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.Leistung
import java.util.Calendar

suspend fun activationDayLookup(
    calendarDay: CalendarDayViewHolder,
    activity: AboBonusPassCalendarActivity,
    activations: List<Leistung.AboActivation>
) {
    calendarDay.selectedDays[calendarDay.day] = true
    // Matching compares the day of the year and the year, and the first match wins. first
    // throws NoSuchElementException when nothing matches, and the day is already marked selected
    // by then.
    activations.first { activation ->
        val selectedCal = currentCalendar().also { it.timeInMillis = activation.validFromTime }
        selectedCal.get(Calendar.DAY_OF_YEAR) == calendarDay.day.date.dayOfYear &&
            selectedCal.get(Calendar.YEAR) == calendarDay.day.date.year
    }.let {
        activity.viewModel.deactivateBonusPass(it.leistungsId)
    }
}
