package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import kotlinx.parcelize.Parcelize
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.TextStyle

@Parcelize
class CommuterRoute(
    // Unique ID of the route
    val id: String,

    // Origin (departure) station
    val origin: Stop,

    // Destination (destination) station
    val destination: Stop,

    // (Optional) Intermediate via station
    val via: Stop?,

    // List of checked days (of the week)
    val checkedDays: List<DayOfWeek>,

    // If true, outward journey only. If false, return journey is taken into account to compute
    // checked dates.
    val outwardJourneyOnly: Boolean,

    // Departure time for the outward journey
    val outwardDepartureTime: LocalTime,

    // Expected duration time for the outward journey (in minutes)
    val outwardDurationTime: Long,

    // ID of the return journey
    val returnId: String?,

    // Departure time for the return journey
    val returnDepartureTime: LocalTime?,

    // Expected duration time for the return journey (in minutes)
    val returnDurationTime: Long?,

    // The route is paused
    val paused: Boolean,

    // (Optional) The reference date-time for this route.
    val now: LocalDateTime? = null
) : Parcelable {
    // Companion
    companion object {
        private val origin = Stop(1, "Zurich", 45.0, 7.0, true, true, false, false, "Zurich")
        private val destination = Stop(1, "Lausanne", 45.0, 7.0, true, true, false, false, "Lausanne")

        /** Whether the route runs on the day of the week of date. */
        fun isCheckedDay(route: CommuterRoute, date: LocalDate): Boolean = date.dayOfWeek in route.checkedDays

        // Mock
        fun mock(paused: Boolean = false) = CommuterRoute(
            id = "",
            origin = origin,
            destination = destination,
            via = null,
            checkedDays = listOf(DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
            outwardJourneyOnly = false,
            outwardDepartureTime = LocalTime.now(),
            // 1h = 60 min
            outwardDurationTime = 60,
            returnId = null,
            returnDepartureTime = LocalTime.now(),
            returnDurationTime = 60,
            paused = paused
        )

        // Mock (with no return journey)
        fun mockOutwardOnly(paused: Boolean = false) = CommuterRoute(
            id = "",
            origin = origin,
            destination = destination,
            via = null,
            checkedDays = listOf(DayOfWeek.MONDAY, DayOfWeek.THURSDAY),
            outwardJourneyOnly = true,
            outwardDepartureTime = LocalTime.now(),
            // 1h = 60 min
            outwardDurationTime = 60,
            returnId = null,
            returnDepartureTime = null,
            returnDurationTime = null,
            paused = paused
        )
    }

    // Get the current reference day (today or @now)
    private val currentDate: LocalDate
        get() = now?.toLocalDate() ?: LocalDate.now()

    // Get the current time of day (now or @now)
    private val currentTime: LocalTime
        get() = now?.toLocalTime() ?: LocalTime.now()

    // Get the time when the outward departure journey ends
    val outwardDepartureEndTime: LocalTime
        get() = outwardDepartureTime.plusMinutes(outwardDurationTime)

    // Get the time when the return departure journey ends
    val returnDepartureEndTime: LocalTime?
        get() = returnDepartureTime?.plusMinutes(returnDurationTime ?: 0)

    // Get the list of checked dates for this route (from today or today's date @now if set up)
    val checkedDates: Sequence<LocalDate>
        get() {
            // Take only checked dates, day after day, from today
            val allDates = generateSequence(currentDate) { it.plusDays(1) }
                .filter { checkedDays.contains(it.dayOfWeek) }

            // Skip first date if current time of day is past departure/return ends time for today
            val currentTime = currentTime
            // Both checks are on time of day only, and an end time that runs past midnight wraps:
            // 23:30 plus 60 minutes ends at 00:30. When checkedDays is empty, the filter never
            // matches and first() never returns. Callers must bound the sequence, for example with
            // take(n), because it is infinite.
            return if (allDates.first() == currentDate &&
                (returnDepartureEndTime?.let { currentTime.isAfter(returnDepartureTime) && currentTime.isAfter(it) } == true ||
                        outwardJourneyOnly &&
                        currentTime.isAfter(outwardDepartureTime) && currentTime.isAfter(outwardDepartureEndTime))
            ) {
                // Today is dropped only once the last leg is over. If the return runs 17:00 to
                // 17:45, 18:00 drops today but 12:00 keeps it. Without a return time, today is
                // dropped only for an outward-only route.
                allDates.drop(1)
            } else {
                allDates
            }
        }

    // Shorthand that prints the checked days shortened and separated
    val displayableCheckedDays: String
        get() {
            // Names follow LanguageHelper.defaultLocale and keep the order of checkedDays, so an
            // English locale gives "Mon, Thu".
            return checkedDays.map { it.getDisplayName(TextStyle.SHORT, LanguageHelper.defaultLocale) }
                .joinToString(", ")
        }

    // Shorthand that prints the checked days in full readable form
    val accessibilityCheckedDays: String
        get() {
            return checkedDays.map { it.getDisplayName(TextStyle.FULL, LanguageHelper.defaultLocale) }
                .joinToString(", ")
        }

    // Whether or not the return time is closer that the outward time, for current time of day
    val returnTimeIsCloser: Boolean
        get() {
            // With no return time there is nothing to compare, so the outward time counts as
            // closer.
            val returnDepartureEndTime = returnDepartureEndTime ?: return false
            val currentTime = currentTime

            // Duration between two LocalTime values ignores the date, so each gap stays within one
            // day. At 12:00, an outward leg ending at 08:15 is 3h45m away and a return ending at
            // 17:45 is 5h45m away, so the outward leg is closer.
            val outwardDiff = Duration.between(currentTime, outwardDepartureEndTime).abs()
            val returnDiff = Duration.between(currentTime, returnDepartureEndTime).abs()

            // An outward-only route never has a closer return time
            return !outwardJourneyOnly && returnDiff < outwardDiff
        }
}
