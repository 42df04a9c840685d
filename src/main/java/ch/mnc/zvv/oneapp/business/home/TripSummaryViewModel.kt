/*
 * Builds all display values for one trip summary row once, in init, from a TripResponse.Trip.
 * These cover times, the delay icon and its accessibility string, the notice and cancellation
 * flags, the duration and the departure fields. Walking legs at either end give departureTime and
 * arrivalTime, while the first and last non-walk legs give the origin stop and its times.
 * delayDescription works out its result again from originStop on each call.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.context
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.formatDurationShort
import ch.mnc.zvv.oneapp.extensions.formatUtcOffset
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse

class TripSummaryViewModel(application: Application, val trip: TripResponse.Trip) : BaseViewModel(application) {

    /**
     * departureTime and arrivalTime stay null unless the trip starts or ends on foot. originTime
     * and destinationTime always come from non-walk legs.
     */
    val departureTime: String?
    val arrivalTime: String?
    val originStop: TripResponse.Stop
    val originTime: String?
    val destinationTime: String?

    val delayLevel: Int
    val delayAccessibilityResId: Int

    val hasNotices: Boolean
    val cancelled: Boolean


    val durationText: String?

    val departureLabel = NonNullObservableField("")
    val accessibilityDepartureText = NonNullObservableField("")

    /**
     * Takes the difference between real-time and planned time in milliseconds. For example, 90000
     * reaches the 60000 threshold and is formatted as an offset, while 30000, or no real-time
     * value, gives null. dateTime must be set whenever rtDateTime is, or the !! throws.
     */
    fun delayDescription(): String? {
        return originStop.rtDateTime?.let {
            val d = it - originStop.dateTime!!
            if (d >= 60000L)
                formatUtcOffset(d)
            else
                null
        }
    }

    init {
        val firstLeg = trip.legs.first()

        // substring(0, 5) keeps the first five characters, so a time of 08:15:00 gives 08:15. A
        // time shorter than five characters throws.
        departureTime = (firstLeg.takeIf { it.type == TripResponse.LegType.WALK })?.origin?.time?.substring(0, 5)

        val lastLeg = trip.legs.last()
        arrivalTime = (lastLeg.takeIf { it.type == TripResponse.LegType.WALK })?.destination?.time?.substring(0, 5)

        originStop = trip.firstNonWalkLeg.origin
        originTime = originStop.time?.substring(0, 5)
        destinationTime = trip.lastNonWalkLeg.destination?.time?.substring(0, 5)

        // Delay in whole minutes decides the icon
        delayLevel = originStop.rtDateTime?.let {
            // Integer division drops the remainder. So 179999 ms gives 2 and the on-time icon,
            // 180000 to 239999 gives 3 and the late icon, and 240000 or more gives very late. A
            // negative delay counts as on time, and no real-time value leaves delayLevel at 0.
            val l = (it - originStop.dateTime!!) / 60000L
            when {
                l < 3 -> R.drawable.ic_timetable_ontime
                l == 3L -> R.drawable.ic_timetable_late
                else -> R.drawable.ic_timetable_verylate
            }
        } ?: 0

        // Mirrors the icon choice. delayLevel 0 falls to else and gives 0.
        delayAccessibilityResId = when (delayLevel) {
            R.drawable.ic_timetable_ontime -> R.string.timetable_delay_ontime_accessibility
            R.drawable.ic_timetable_late -> R.string.timetable_delay_late_accessibility
            R.drawable.ic_timetable_verylate -> R.string.timetable_delay_verylate_accessibility
            else -> 0
        }

        hasNotices = trip.hasHimMessage || trip.hasRealTimeNotes
        cancelled = trip.isCancelled


        val trackLabel: String? = originStop.rtOrTrack
        val accessibilityTrackLabel = context().getString(R.string.home_trip_depart_arrival_platform_accessibility, originStop.rtOrTrackNumber)
        val trackChanged: Boolean? = originStop.rtTrack?.let { it != originStop.track }

        // formatDurationShort is called without a safe call, so a missing duration reaches it as
        // null.
        durationText = trip.rtOrDuration?.value.formatDurationShort()


        val s = StringBuilder(context().getString(R.string.timetable_trip_from_platform, originStop.name))

        // Non-breaking spaces keep each part of the label on one line
        val ssb = SpannableStringBuilder(context().getString(R.string.timetable_trip_from_platform).replace(' ', '\u00a0').format(originStop.name))
        if (trackLabel != null) {
            ssb.append(", ")
            if (trackChanged == true) {
                s.append(", ${context().getString(R.string.tickets_shop_trip_changed_track_accessibility)}")
                val sp = ForegroundColorSpan(application.getColor(R.color.validityInvalid))
                val ss = ssb.length
                ssb.append(trackLabel.replace(' ', '\u00a0'))
                ssb.setSpan(sp, ss, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                ssb.append(trackLabel.replace(' ', '\u00a0'))
            }
        }
        trip.transferCount?.let { transfers ->
            s.append(", ${context().getString(R.string.tickets_shop_trip_with_changes_accessibility, transfers)}")
            ssb.append(", ")
            ssb.append(context().getString(R.string.tickets_shop_trip_with_changes, transfers).replace(' ', '\u00a0'))
        }


        val cs: CharSequence = SpannedString.valueOf(ssb)
        // Both fields need the trip origin's real-time or planned date time to be non-null, or the
        // !! throws.
        departureLabel.set(com.ralderel.sdk.core.internal.utils.s.Q(trip.origin.rtOrDateTime!!))
        accessibilityDepartureText.set(com.ralderel.sdk.core.internal.utils.s.P(trip.origin.rtOrDateTime!!))
    }
}

// The function form of the offset formatting that delayDescription calls.
private fun formatUtcOffset(offset: Long): String = offset.formatUtcOffset()
