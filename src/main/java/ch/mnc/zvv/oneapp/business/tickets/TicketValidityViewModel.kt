/*
 * Holds the validity choice for a boat cruise ticket: the selectable day range, the preselected
 * validity date and time, a period label and the preselected stop. All of these are fixed in init,
 * which first blocks while DaysOffLoadContinuation runs and only then reads the holidays lazy.
 * isAllowedDate later checks single days against excludedDates and weekends when the cruise is
 * weekend-or-holiday only.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.lifecycle.ViewModel
import app.ui.support.UiHelpers as AppContextHolder
import ch.mnc.zvv.oneapp.business.tickets.TicketCalendarSupplier as TicketValidityLazyValues
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.isSameDay
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import di.AppComposables
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TicketValidityViewModel(
    val cruiseItem: BoatCruise.Item,
    val preselectedDidok: Int
) : ViewModel() {

    val primaryRepository: SettingsRepository by AppComposables.lazyInject(SettingsRepository::class.java)
    val secondaryRepository: StopRepository by AppComposables.lazyInject(StopRepository::class.java)

    /**
     * Extra allowed days for weekend-or-holiday cruises; null is treated as an empty list.
     */
    var excludedDates: List<Date>? = null
    val dateFormat: SimpleDateFormat = createDateFormat("EEE dd MMM yyyy")
    /**
     * Read in init as a list of Calendar; its first entry becomes the preselected day for
     * weekend-or-holiday cruises.
     */
    val holidays = lazy(TicketValidityLazyValues(this, 0))
    val lazyCalendars = lazy(TicketValidityLazyValues(this, 1))
    val dateRange: ClosedRange<Calendar>
    val validityDateSelector: Calendar
    val periodLabel: String?
    val selectedStop: BoatCruise.Stop?

    // The names the boat cruise screen reads.
    val validityDate get() = validityDateSelector
    val availableDates get() = lazyCalendars as Lazy<List<String>>
    val product get() = cruiseItem
    val subtitle get() = periodLabel

    init {
        // runBlocking holds the constructing thread until the load returns, before any date below
        // is worked out.
        runBlocking { DaysOffLoadContinuation(this@TicketValidityViewModel)() }

        val now = currentCalendar()
        // Restriction dates are treated as epoch milliseconds.
        val lowerBound = cruiseItem.restrictionDateFrom?.let { currentCalendar().apply { timeInMillis = it.toLong() } }
        // the last valid minute lies one minute before the upper restriction date
        val upperBound = cruiseItem.restrictionDateTo?.let { currentCalendar().apply { timeInMillis = it.toLong(); add(Calendar.MINUTE, -1) } }
        // Only with both restriction dates is the range bounded by them and a period label built.
        if (lowerBound != null && upperBound != null) {
            // A past lower bound is clamped to now, e.g. a restriction from 1 March seen on 10
            // March gives a range starting 10 March.
            if (lowerBound.timeInMillis < now.timeInMillis) {
                dateRange = now..upperBound
                // Kept only for weekend-or-holiday cruises; with an empty holiday list it falls
                // back to the current time.
                val firstHoliday = ((holidays.value as List<Calendar>).firstOrNull() ?: currentCalendar()).takeIf { cruiseItem.onlyWeekendOrHoliday }
                // A fresh Calendar takes the chosen time, so setting the hour below leaves
                // dateRange.start and the holiday entry unchanged.
                val selectedDate = currentCalendar().apply { timeInMillis = (firstHoliday ?: dateRange.start).timeInMillis }
                // A restriction hour sets the selection to that full hour, e.g. 14 gives
                // 14:00:00.000 on the chosen day.
                cruiseItem.restrictionHour?.let { selectedDate.set(Calendar.HOUR_OF_DAY, it.toInt()); selectedDate.set(Calendar.MINUTE, 0); selectedDate.set(Calendar.SECOND, 0); selectedDate.set(Calendar.MILLISECOND, 0) }
                validityDateSelector = selectedDate
            } else {
                dateRange = lowerBound..upperBound
                val firstHoliday = ((holidays.value as List<Calendar>).firstOrNull() ?: currentCalendar()).takeIf { cruiseItem.onlyWeekendOrHoliday }
                val selectedDate = currentCalendar()
                selectedDate.timeInMillis = (firstHoliday ?: dateRange.start).timeInMillis
                val restrictionHour = cruiseItem.restrictionHour
                if (restrictionHour != null) {
                    selectedDate.set(Calendar.HOUR_OF_DAY, restrictionHour.toInt()); selectedDate.set(Calendar.MINUTE, 0); selectedDate.set(Calendar.SECOND, 0); selectedDate.set(Calendar.MILLISECOND, 0)
                } else {
                    // without a restriction hour the selection starts eight hours later
                    selectedDate.add(Calendar.HOUR, 8)
                }
                validityDateSelector = selectedDate
            }
            val monthFormat = createDateFormat("LLLL")
            // Both bounds are formatted as stand-alone month names; the unclamped lower bound is
            // used even when the range was clamped to now.
            periodLabel = AppContextHolder.requireAppContext().getString(R.string.boat_cruise_period, monthFormat.format(lowerBound.timeInMillis), monthFormat.format(upperBound.timeInMillis))
        } else {
            // Without both bounds the range runs from now to one year ahead and no period label is
            // set.
            val futureFallback = currentCalendar().apply { add(Calendar.YEAR, 1) }
            dateRange = now..futureFallback
            val firstHoliday = ((holidays.value as List<Calendar>).firstOrNull() ?: currentCalendar()).takeIf { cruiseItem.onlyWeekendOrHoliday }
            val selectedDate = firstHoliday ?: dateRange.start
            cruiseItem.restrictionHour?.let { selectedDate.set(Calendar.HOUR_OF_DAY, it.toInt()); selectedDate.set(Calendar.MINUTE, 0); selectedDate.set(Calendar.SECOND, 0); selectedDate.set(Calendar.MILLISECOND, 0) }
            validityDateSelector = selectedDate
            periodLabel = null
        }

        // Matches didokFrom against preselectedDidok when it is positive, otherwise against the
        // category's default stop; e.g. 0 uses the default. With no match the first stop is taken,
        // and null stops give null.
        selectedStop = cruiseItem.stops?.let { stops ->
            stops.firstOrNull { it.didokFrom == preselectedDidok.takeIf { it > 0 } ?: cruiseItem.category.defaultSelectedStop } ?: stops.firstOrNull()
        }
    }

    /**
     * Unrestricted cruises allow every day; restricted ones allow Saturdays, Sundays and days
     * matching an excluded date by isSameDay.
     */
    fun isAllowedDate(day: Date) =
        if (cruiseItem.onlyWeekendOrHoliday) {
            (excludedDates ?: emptyList()).any { d -> day.isSameDay(d) } || Calendar.getInstance().apply { time = day }.get(Calendar.DAY_OF_WEEK) in listOf(Calendar.SATURDAY, Calendar.SUNDAY)
        } else {
            true
        }
}
