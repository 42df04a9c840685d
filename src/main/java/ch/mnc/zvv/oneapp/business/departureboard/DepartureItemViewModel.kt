/*
 * A view model for one row of a departure or arrival board. At construction it derives
 * destination, trip time, delay icon, platform and accessibility flags from a DepartureElement. It
 * then keeps a status text fresh on the main thread. Property initializers run in declaration
 * order, so accessibilityState is first built before durationText and statusText exist. The init
 * block fills the duration texts and rebuilds the label, and its first posted
 * updateDepartureStatus call starts a 30-second refresh loop that lasts while canBeUpdated holds.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.formatOffsetMinutes
import ch.mnc.zvv.oneapp.extensions.formatTimetableDateExtended
import ch.mnc.zvv.oneapp.extensions.formatUtcOffset
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop

class DepartureItemViewModel(
    app: Application,
    val isArrival: Boolean,
    val stop: Stop,
    val isCompact: Boolean,
    departureInterestPoint: DepartureElement?,
    val departure: DepartureElement?
) : BaseViewModel(app) {

    /**
     * Arrivals show where the vehicle comes from; departures show where it goes.
     */
    val destination: String? = if (isArrival) departure?.origin else departure?.direction

    val tripText: String? = if (departure?.time?.isBlank() == true) null else {
        // Only the first five characters of time are kept for the trip text.
        requireAppContext().getString(if (isArrival) R.string.departure_board_trip_to else R.string.departure_board_trip_from, departure?.time?.substring(0, 5))
    }

    val delayIconRes: Int = if (departure?.rtDateTime != null) {
        // Delay in whole minutes between real-time and scheduled time
        val delayMinutes = (departure.rtDateTime!! - departure.dateTime!!) / 60000L
        if (delayMinutes < 3) {
            R.drawable.ic_timetable_ontime
        } else if (delayMinutes == 3L) {
            R.drawable.ic_timetable_late
        } else {
            R.drawable.ic_timetable_verylate
        }
    } else {
        // Zero means no real-time data, so no icon and no delay announcement.
        0
    }

    /**
     * Any icon other than the three known ones maps to 0, which buildAccessibilityLabel skips.
     */
    val delayAccessibilityRes: Int = when (delayIconRes) {
        R.drawable.ic_timetable_ontime -> R.string.timetable_delay_ontime_accessibility
        R.drawable.ic_timetable_late -> R.string.timetable_delay_late_accessibility
        R.drawable.ic_timetable_verylate -> R.string.timetable_delay_verylate_accessibility
        else -> 0
    }

    val hasTrafficMessages: Boolean = departure?.hasHimMessages == true || departure?.partCancelled == true

    val platform: String? = departure?.rtOrTrack

    /**
     * The localized platform prefix is stripped from the track before it is placed into the spoken
     * platform text.
     */
    val platformAccessibility: String? = departure?.rtOrTrack?.let { track ->
        requireAppContext().getString(R.string.departure_board_platform_accessibility, track.removePrefix(
            requireAppContext().getString(R.string.departure_board_plateform_prefix_accessibility)
        ))
    }

    /**
     * Null when there is no real-time track; true only when both tracks are known and differ.
     */
    val trackChanged: Boolean? = if (departure?.rtTrack != null) (departure.track != null && departure.rtTrack != departure.track) else null

    val noteState = NonNullObservableField("")

    var statusText: String = ""

    val cancelled: Boolean = departure?.cancelled ?: false

    /**
     * Without an interest point this is false.
     */
    val dateChanged: Boolean = departureInterestPoint?.let { it.date != departure!!.date } ?: false

    val timeText: String? = departure?.dateTime?.let { formatTimetableDateExtended(it) }

    val hasDestination: Boolean = !destination.isNullOrBlank()

    val lowFloor: Boolean = departure?.containsLowFloor ?: false

    val hasElevator: Boolean = departure?.containsElevator ?: false

    /**
     * Built here with durationUnitText and statusText still unset, so init has to rebuild it.
     */
    val accessibilityState = NonNullObservableField(buildAccessibilityLabel())

    var durationText: String? = null
    var durationUnitText: String? = null

    /**
     * Lazy, so the main-looper Handler is only created once something posts to it.
     */
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    init {

        if (departure != null) {
            // Posted rather than called, so the first status is computed on the main thread after
            // construction finishes.
            mainHandler.value.post { updateDepartureStatus() }
        }

        if (departure?.rtDateTime != null) {
            val delayMs = (departure.rtDateTime!! - departure.dateTime!!)
            // Delays under one minute leave both duration texts null, so a 30-second delay shows
            // no duration.
            if (delayMs >= 60 * 1000L) {
                durationText = delayMs.formatUtcOffset()
                durationUnitText = delayMs.formatOffsetMinutes() + " " + requireAppContext().getString(R.string.duration_unit_minute)
            }
        }
        accessibilityState.set(buildAccessibilityLabel())
    }

    /**
     * Missing parts become empty strings while their separators remain. A cancelled departure
     * replaces statusText with the cancelled text.
     */
    fun buildAccessibilityLabel() = (departure?.transportIconAccessibility?.let { requireAppContext()
        .getString(it) } ?: "") + " " +
            requireAppContext().getString(R.string.departure_board_line_accessibility,
                departure?.transportName ?: "") + " " +
            requireAppContext().getString(if (isArrival) R.string.departure_board_trip_from else R.string.departure_board_trip_towards,
                destination ?: "") + ", " +
            (tripText ?: "") + ", " +
            (platformAccessibility ?: "") + ", " +
            (if (delayAccessibilityRes == 0) "" else requireAppContext().getString(delayAccessibilityRes)) + " " +
            (durationUnitText ?: "") + ", " +
            (if (hasTrafficMessages) requireAppContext().getString(R.string.traffic_messages_accessibility) else "") + ", " +
            (if (lowFloor) requireAppContext().getString(R.string.low_floor_note) else "") + ", " +
            (if (hasElevator) requireAppContext().getString(R.string.elevator_note) else "") + ", " +
            (if (cancelled) requireAppContext().getString(R.string.canceled) else statusText)

    private fun updateDepartureStatus() {
        statusText = departure!!.computeStatusText(requireAppContext(), isArrival)
        accessibilityState.set(buildAccessibilityLabel())

        // Clearing every pending callback before reposting keeps a single refresh chain alive on
        // this handler.
        mainHandler.value.removeCallbacksAndMessages(null)
        if (canBeUpdated()) {
            mainHandler.value.postDelayed({ updateDepartureStatus() }, 30 * 1000L)
        }
    }

    private fun canBeUpdated(): Boolean {
        if (departure == null) {
            return false
        }

        val fiveHoursAgo = System.currentTimeMillis() - 5 * 3600 * 1000L

        // A departure with no scheduled time, or one scheduled more than five hours ago, stops
        // refreshing.
        if ((departure.dateTime ?: return false) < fiveHoursAgo) {
            return false
        }

        // Refreshing continues until 30 s past the real-time or scheduled time, so a 10:00:00
        // departure updates until 10:00:30.
        return (departure.rtDateTime ?: departure.dateTime)?.let {
            System.currentTimeMillis() < it + 30 * 1000L
        } ?: false
    }

}
