/*
 * Turns one stop of a journey into display values: time, platform, delay and its colour, the name
 * with an optional note icon, and a spoken accessibility description. Most values are computed
 * once from `stop` and `journeyDetail` when the object is created. The `*State` LiveData all map
 * `updateTrigger`, so each new value set through `trigger` makes them emit again. The values
 * themselves stay the same; only the new emission changes.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.formatUtcOffset
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.productForStop
import kotlin.time.Duration.Companion.minutes
import app.requireAppContext

class StopDetailViewModel(
    app: Application,
    @JvmField
    val isArrival: Boolean,
    val isDeparture: Boolean,
    val stop: TripResponse.Stop,
    journeyDetail: JourneyDetailResponse,
) : BaseViewModel(app) {

    /**
     * Uses the product for the route index one below this stop, e.g. routeIdx 3 looks up 2. A null
     * routeIdx looks up -1. It falls back to firstProduct when there is no product list or no
     * match.
     */
    val currentStopProduct = journeyDetail.products?.let {
        it.productForStop((stop.routeIdx ?: 0) - 1) ?: journeyDetail.firstProduct
    } ?: journeyDetail.firstProduct

    /**
     * Unlike currentStopProduct, this looks up the stop's own route index.
     */
    val currentRouteProduct = journeyDetail.products?.let {
        it.productForStop(stop.routeIdx) ?: journeyDetail.firstProduct
    } ?: journeyDetail.firstProduct

    // The same values under the names the vehicle progress mapper reads.
    @JvmField val currentStop = stop
    @JvmField val stopProduct = currentStopProduct
    @JvmField val routeProduct = currentRouteProduct

    /**
     * Keeps the first five characters of the departure time, or of the arrival time when there is
     * none, e.g. "14:35:00" becomes "14:35". The value needs at least five characters.
     */
    val departureTime = (stop.depTime ?: stop.arrTime)?.substring(0, 5)
    /**
     * This is null without a realtime track. It is true only when a planned track exists and
     * differs from the realtime one.
     */
    val isLastChangedDepTrack = stop.rtDepTrack?.let {
        stop.depTrack != null && it != stop.depTrack
    }
    val platform = stop.rtDepTrack ?: stop.depTrack

    /**
     * Realtime minus planned as Long. It is null when either side is missing. A negative value
     * means the vehicle is early.
     */
    val delay = stop.rtDepDateTime?.let { rt -> stop.depDateTime?.let { rt.toLong() - it.toLong() } }
    val arrivalDelay = stop.rtArrDateTime?.let { rt -> stop.arrDateTime?.let { rt.toLong() - it.toLong() } }

    private val cancelledIcon = androidx.appcompat.graphics.drawable.DrawableWrapperCompat(
        ContextCompat.getDrawable(requireAppContext(), R.drawable.ic_dot_cancelled)!!
    )
    /**
     * Starts at null, so `isUpdated` is false until something is assigned to `trigger`.
     */
    private val updateTrigger = MutableLiveData<Any?>(null)
    /** The vehicle's position relative to this stop; setting it refreshes the stop's texts. */
    @JvmField val trigger: MutableLiveData<Any?> = updateTrigger
    val isUpdated = updateTrigger.map { it != null }
    /**
     * Puts a leading space before the formatted offset, or gives "" when there is no delay for the
     * chosen direction.
     */
    val delayTextState = updateTrigger.map {
        (if (isArrival) arrivalDelay else delay)?.let { delay -> " ${delay.formatUtcOffset()}" } ?: ""
    }
    val departureTimeState = updateTrigger.map { departureTime }
    val platformState = updateTrigger.map { platform }
    val platformChangedState = updateTrigger.map { isLastChangedDepTrack == true }
    val delayColorState = updateTrigger.map { delayColor }
    val nameState = updateTrigger.map { nameWithIcon }
    /**
     * True only when this stop is cancelled but the whole journey is not.
     */
    val cancelledState = updateTrigger.map { isCancelled && !allStopsCancelled }
    val accessibilityState = updateTrigger.map { accessibilityDescription }

    val delayText = (if (isArrival) arrivalDelay else delay)?.formatUtcOffset()

    /**
     * Delays of up to 120000 ms, including early (negative) ones, get delayTimeSmall. For example,
     * 180000 gets delayTimeLarge. No delay gives null.
     */
    val delayColor = (if (isArrival) arrivalDelay else delay)?.let {
        if (it <= 2.minutes.inWholeMilliseconds) {
            R.color.delayTimeSmall
        } else {
            R.color.delayTimeLarge
        }
    }?.let {
        requireAppContext().getColor(it)
    }

    /**
     * Only the first BAIM note counts, for both the icon and its spoken text.
     */
    private val noteIcon = stop.baimNotes?.firstOrNull()?.baimNoteKey?.icon
    private val noteIconAccessibility =
        stop.baimNotes?.firstOrNull()?.baimNoteKey?.accessibility?.let { requireAppContext().getString(it) }

    /**
     * Also true when the journey has no stops.
     */
    val allStopsCancelled = journeyDetail.stops.all { it.cancelled }

    val isCancelled = stop.cancelled
    val topPadding = if (stop.cancelled) 10.dpToPx() else 6.dpToPx()
    val bottomPadding = if (stop.cancelled) 18.dpToPx() else 20.dpToPx()

    /**
     * Adds three spaces after the name, and the icon replaces the third one. For example, "Bern"
     * (length 4) gets the span over index 6. Without a note icon, the spaces stay plain.
     */
    val nameWithIcon = (stop.name + "   ").let { it ->
        val spannableString = SpannableString(it)
        noteIcon?.let {
            val icon = ContextCompat.getDrawable(requireAppContext(), it)!!
            // The icon starts 5 px from the left and is drawn 16 dp wide and tall.
            icon.setBounds(5, 0, 16.dpToPx(), 16.dpToPx())

            val span = ImageSpan(icon)
            spannableString.setSpan(span, stop.name.length + 2, stop.name.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableString
    }
    /**
     * Picks the departure wording whenever depTime exists, otherwise the arrival wording. Either
     * way it speaks `departureTime`, which already falls back to arrTime.
     */
    val timeTextAccessibilityString: String =
        stop.depTime?.let {
            requireAppContext().getString(
                R.string.timetable_departure_accessibility,
                departureTime
            ) + " " + requireAppContext().getString(R.string.from_label)
        } ?: stop.arrTime?.let {
            requireAppContext().getString(
                R.string.timetable_arrival_accessibility,
                departureTime
            ) + " " + requireAppContext().getString(R.string.to_label)
        } ?: ""
    /**
     * Only digits are spoken, e.g. "12A" is read as "12".
     */
    val platformTextAccessibilityString: String = platform?.let {
        requireAppContext().getString(
            R.string.timetable_platform_accessibility,
            it.filter { it.isDigit() }
        )
    } ?: ""
    /**
     * Apostrophes are stripped from the formatted offset before it is put into the spoken text.
     */
    val delayTextAccessibilityString: String = (if (isArrival) arrivalDelay else delay)?.let {
        requireAppContext().getString(
            if (isArrival) {
                R.string.timetable_arrival_delay_accessibility
            } else {
                R.string.timetable_depart_delay_accessibility
            }, it.formatUtcOffset().filter { it != '\'' }
        )
    } ?: ""
    /**
     * Empty parts are still joined, so a stop with no delay or note ends with bare commas and
     * spaces.
     */
    val accessibilityDescription =
        "$timeTextAccessibilityString ${stop.name} $platformTextAccessibilityString, " +
            "$delayTextAccessibilityString, ${noteIconAccessibility ?: ""}"
}

/** This many dp in pixels on the app's display. */
private fun Int.dpToPx(): Int = app.ui.support.UiHelpers.dpToPx(this)
