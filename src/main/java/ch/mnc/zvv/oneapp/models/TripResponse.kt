/*
 * Models a journey-planner response that Gson fills through the SerializedName names and that
 * Android components pass around as Parcelables. A TripResponse holds Trips, a Trip holds a
 * LegList of Legs, and each Leg links origin and destination Stops, an optional StopList, a
 * NoteList, products and a Transportation. Getters derive display text, colours, drawables and ids
 * on every access, reading the app context, the night-mode configuration and the accessibility
 * contrast option. Leg, LegList, Stop, Note, PolylineGroup and the warning classes write their
 * parcels by hand, so each reader must consume fields in exactly the order its writer emits them.
 * Current-position handling edits Stops in place: setCurrentPosition keeps the name in hafasName
 * and swaps in a label, and removeCurrentPosition puts it back.
 */
package ch.mnc.zvv.oneapp.models

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat as a_2
import app.ui.support.UiHelpers
import app.ui.support.UiHelpers.getAppContext
import app.ui.support.UiHelpers.requireAppContext as getContext
import ch.mnc.zvv.oneapp.api.hafas.Ref
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.loadTimetableOptions
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatDurationShort
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.extensions.zurichTimeZone
import ch.mnc.zvv.oneapp.helpers.StringListPreference
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import spannable.parseAsSpannableWithDefaults

/**
 * Root of a parsed response. Parcelize writes only the constructor properties, so the getter below
 * is recomputed after unparcelling rather than stored. The async prices fields accept either
 * capitalisation of their JSON names through the alternate spellings.
 */
@Parcelize
@Keep
data class TripResponse(
    @SerializedName("Trip")
    val trips: List<Trip>,
    val scrB: String? = null,
    val scrF: String? = null,
    @SerializedName(value = "asyncPricesId", alternate = ["AsyncPricesID"])
    val asyncPricesId: String? = null,
    @SerializedName(value = "asyncPricesDelay", alternate = ["AsyncPricesDelay"])
    val asyncPricesDelay: Long? = null
) : Parcelable {

    /**
     * Computed on each access with one entry per trip in trip order, and null where a trip has no
     * uuid.
     */
    private val tripsIds: List<String?>
    get() {
        return trips.map { it.uuid }
    }

    /**
     * Icon uses the hex text as a key into its replacement maps, and the lookup compares exact
     * strings, so a hex spelled in lower case finds no replacement.
     */
    @Parcelize
    @Keep
    data class Color(val hex: String) : Parcelable

    /**
     * Flat coordinate values, with dim giving how many values make one point. PolylineGroup drops
     * every third value when dim is 3 and reads any other dim as consecutive pairs.
     */
    @Parcelize
    @Keep
    data class CrdElement(
        val crd: List<Double>?,
        val dim: Int
    ) : Parcelable

    /**
     * Inside TripResponse the name Freq resolves to this class. The top-level Freq, whose minC and
     * maxC are strings, is what SFrInfo and Leg.durationText read.
     */
    @Parcelize
    @Keep
    data class Freq(
        val journey: List<FreqJourney>? = null,
        val duration: IsoDuration? = null,
        val minC: Int? = null,
        val maxC: Int? = null,
        val idx: Int? = null,
        val numCycles: Int? = null,
    ) : Parcelable {
        // Departure time at the first stop of each alternative journey
        val alternativeDepartures: List<String>
            get() = journey?.mapNotNull { j ->
                val s = j.stops?.firstOrNull()
                // dropLast(3) cuts the seconds, so "14:05:00" becomes "14:05". mapNotNull skips a
                // journey that has no stops or whose first stop has no depTime.
                s?.depTime?.let { it.dropLast(3) }
            }.orEmpty()
    }

    /**
     * The Stops wrapper is private, and callers reach the stop list only through the stops getter.
     */
    @Parcelize
    @Keep
    data class FreqJourney(
        val name: String?,
        val direction: String?,
        val lon: Double?,
        val lat: Double?,
        val trainNumber: String?,
        val trainCategory: String?,
        val journeyDetailRef: Ref?,
        @SerializedName("Stops")
        private val stopList: StopList? = null
    ) : Parcelable {
        /**
         * Null, not an empty list, when the JSON carried no Stops.
         */
        val stops
            get() = stopList?.stops
    }

    /**
     * Wraps the reference string that Leg.gisref hands out.
     */
    @Parcelize
    data class GisRef(val ref: String) : Parcelable

    /**
     * Leg.gisPolylineCoords reads its points through polylineGroup.
     */
    @Parcelize
    data class GisRoute(
        val polylineGroup: PolylineGroup? = null,
    ) : Parcelable

    /**
     * The noteList, serviceDays, price and saverTicket fields are var, so they can be set after
     * parsing. legList is private, and every derived property below reads it through legs.
     */
    @Parcelize
    data class Trip(
        @SerializedName("Origin") val origin: Stop,
        @SerializedName("Destination") val destination: Stop,
        @SerializedName("LegList") private val legList: LegList,
        val duration: IsoDuration?,
        val rtDuration: IsoDuration?,
        val cancelled: Boolean = false,
        @SerializedName("Notes") var noteList: NoteList? = null,
        @SerializedName("ServiceDays") var serviceDays: List<ServiceDays>? = null,
        val ctxRecon: String = "",
        var price: Int? = null,
        var saverTicket: Boolean? = null,
        val uuid: String? = null,

        val transferCount: Int? = null,
        val createdAt: Long,
    ) : Parcelable {


        /**
         * Collects baim notes from the stop lists of all legs and keeps the first note for each
         * key, so all notes with a null key collapse into one. TimetableLegend.from may return
         * null, and those results are dropped.
         */
        val accessibilityLegends: List<TimetableLegend>
            get() = legs
                .flatMap { it.stops.orEmpty() }
                .flatMap { it.baimNotes.orEmpty() }
                .distinctBy { it.key }
                .mapNotNull { TimetableLegend.from(it, true) }

        /**
         * Leg order decides which note survives when several share a key, because distinctBy keeps
         * the first occurrence.
         */
        val attributesNotes: List<AttributesNotes>
            get() = legs.flatMap { leg -> leg.attributesNotes }.distinctBy { it.key }

        /**
         * Uses the first JNY leg and prefers its realtime time, trimmed to hours and minutes. For
         * example rtTime "08:12:00", origin "A" and destination "B" give "08:12 A → B". Without a
         * JNY leg the time and origin parts are empty, which leaves leading spaces.
         */
        val calendarEntryTitle
            get(): String {
                val depLeg = legs.find { it.type == LegType.JNY }
                val shortTime = depLeg?.origin?.rtTime?.let { it.dropLast(3) }
                    ?: depLeg?.origin?.time?.let { it.dropLast(3) } ?: ""
                val depType = depLeg?.origin?.name ?: ""
                return "$shortTime $depType \u2192 ${destination.name}"
            }

        /**
         * Only a first leg of type WALK counts. An empty leg list, or a first leg of GIS_FOOT or
         * any other type, gives null.
         */
        val departureWalkingLeg: Leg?
            get() {
                val firstLeg = legs.firstOrNull()
                return if (firstLeg != null && firstLeg.type == LegType.WALK) {
                    firstLeg
                } else {
                    null
                }
            }

        /**
         * first() throws NoSuchElementException when every leg is WALK or there are no legs. The
         * header getters that use this share that precondition.
         */
        val firstNonWalkLeg: Leg
            get() {
                val nonWalkingLegs = nonWalkingLegs
                return nonWalkingLegs.first()
            }

        /**
         * True when any leg's note list contains a "moreHim" note. A leg without notes counts as
         * false.
         */
        val hasHimMessage: Boolean
            get() {
                if (legs.isEmpty()) {
                    return false
                }
                return legs.any { it.hasHimMessages }
            }

        /**
         * Builds the whole realtime note list, filtering included, just to test whether it is
         * empty.
         */
        val hasRealTimeNotes: Boolean
            get() {
                return realTimeNotes.isNotEmpty()
            }

        /**
         * When the destination is marked as current position and its hafasName is null, the elvis
         * falls through to the leg's origin name. It throws like lastNonWalkLeg when no leg other
         * than WALK exists.
         */
        val headerTripDestination: String?
            get() {
                return lastNonWalkLeg.destination?.nameHandlingCurrentPositionFlag
                    ?: lastNonWalkLeg.origin.nameHandlingCurrentPositionFlag
            }

        val headerTripOrigin: String?
            get() {
                return firstNonWalkLeg.origin.nameHandlingCurrentPositionFlag
            }

        /**
         * Uses the planned dateTime only, not the realtime one. Returns null when the stop has no
         * date or the date fails to parse. The pattern comes from a string resource and is
         * formatted in zurichTimeZone.
         */
        val headerTripOriginTime: String?
            get() {
                val time = firstNonWalkLeg.origin.dateTime ?: return null
                return zurichTimeZone.createDateFormat(
                    UiHelpers.requireAppContext().getString(R.string.timetable_date_time_format_extended)
                ).format(time)
            }

        /**
         * last() throws NoSuchElementException under the same condition as firstNonWalkLeg.
         */
        val lastNonWalkLeg: Leg
            get() {
                val nonWalkingLegs = nonWalkingLegs
                return nonWalkingLegs.last()
            }

        val legs: List<Leg>
            get() {
                return legList.legs
            }

        /**
         * toSet drops messages that are equal as data classes and keeps the order of first
         * occurrence.
         */
        val messages: Set<Message>
            get() {
                return legs.flatMap { it.messageList?.messages ?: emptyList() }.toSet()
            }

        /**
         * Removes only WALK legs. GIS_FOOT and the other types stay, unlike isLegWalking on Leg.
         */
        val nonWalkingLegs: List<Leg>
            get() {
                return legs.filter { it.type != LegType.WALK }
            }

        /**
         * Leg notes come first, followed by the trip-level notes. The result is not deduplicated.
         */
        val realTimeNotes: List<Note>
            get() {
                val tripRealTimeNotes = noteList?.realTimeNotes ?: emptyList()
                val legRealTimeNotes = legs.flatMap { leg -> leg.realTimeNotes }
                return legRealTimeNotes + tripRealTimeNotes
            }

        val retryUnsharpNewRadius: Note?
            get() {
                return noteList?.getRetryUnsharpNewRadius()
            }

        /**
         * Prefers the realtime duration and falls back to the planned one. It is null only when
         * both are null.
         */
        val rtOrDuration: IsoDuration?
            get() {
                return rtDuration?: duration
            }

        /**
         * Builds plain share text: a dated title, then a block for each listed leg with its origin
         * and destination lines, then the number of changes if any, and finally the duration.
         */
        val shareText: String
            get() {
                var count = 0
                var text = getAppContext().getString(
                        R.string.timetable_share_description_title,
                        technicalDateFormat().format(origin.dateTime)
                ) + "\n\n"
                // Numbering uses the index in the full leg list even though inner walks are
                // skipped. For legs WALK, JNY, WALK, JNY, WALK the listed numbers are 1, 2, 4 and
                // 5.
                legs.forEachIndexed { index, leg ->
                    // Walking legs are only listed at the start or the end of the trip
                    if (leg.type == LegType.WALK && index != 0 && index != legs.size - 1) return@forEachIndexed
                    // A walk line shows the distance (0 when dist is null) and the planned
                    // duration. A journey line shows the name and the direction, with an empty
                    // direction when it is null.
                    val description = if (leg.type == LegType.WALK) {
                        getAppContext().getString(
                                R.string.timetable_share_description_walk,
                                index + 1,
                                leg.dist ?: 0,
                                leg.duration.value.formatDurationShort()
                        )
                    } else {
                        getAppContext().getString(
                                R.string.timetable_share_description_journey,
                                index + 1, leg.name, leg.direction ?: ""
                        )
                    }
                    text += description + "\n"

                    // Time is the realtime value when present, otherwise the planned one, trimmed
                    // to hours and minutes. The track follows a comma only when rtOrTrack is set,
                    // as in "08:12 A, 7".
                    val originText = leg.origin.run {
                        (rtTime?.let { it.dropLast(3) } ?: time?.let { it.dropLast(3) } ?: "") +
                                " " + name + (rtOrTrack?.let { ", $it" } ?: "")
                    }.let { getAppContext().getString(R.string.timetable_share_description_origin, it) }
                    text += originText + "\n"
                    // A leg without a destination prints no destination line and no blank
                    // separator line.
                    leg.destination?.let {
                        val destinationText = it.run {
                            (rtTime?.let { it.dropLast(3) } ?: time?.let { it.dropLast(3) } ?: "") +
                                    " " + name + (rtOrTrack?.let { ", $it" } ?: "")
                        }.let { getAppContext().getString(R.string.timetable_share_description_destination, it) }
                        text += destinationText + "\n\n"
                    }
                }
                if (legs.isNotEmpty()) {
                    // Changes equal JNY legs minus one, so three journeys give 2. With zero or one
                    // journey the count is not positive, and the changes line is left out.
                    count = legs.count { it.type == LegType.JNY } - 1
                }
                if (count > 0) {
                    text += getAppContext().getString(
                            R.string.timetable_share_description_changes,
                            count) + "\n"
                }
                text += getAppContext().getString(
                        R.string.timetable_share_description_duration,
                        rtOrDuration?.value.formatDurationShort()) + "\n"
                return text
            }

        /**
         * The [i]…[/i] tag is passed to parseAsSpannableWithDefaults as written. A null header
         * value appears as the text "null" through string templating.
         */
        val tripDescription: Spannable
            get() {
                val text = "$headerTripOrigin  [i]ic_timetable_arrow_white[/i]  $headerTripDestination"
                return text.parseAsSpannableWithDefaults(getAppContext())
            }

        val tripDescriptionAccessibility: String
            get() = getAppContext().getString(R.string.trip_from_to_accessibility,
                    headerTripOrigin,
                    headerTripDestination)

        /**
         * A trip is cancelled by its own flag, or when any non-walk leg is cancelled or has a
         * cancelled origin or destination stop. Cancellations on WALK legs are ignored.
         */
        val isCancelled: Boolean
            get() = cancelled || nonWalkingLegs.isNotEmpty() &&
                    nonWalkingLegs.any {
                        it.cancelled ||
                        it.origin.cancelled ||
                        it.destination?.cancelled ?: false
                    }

        /**
         * Needs at least one leg when either flag is set, and a non-empty stop list wherever stops
         * exist, because first() and last() throw otherwise. Each stop may be marked only once: a
         * second setCurrentPosition copies the label into hafasName, and the original name is then
         * lost.
         */
        fun manageCurrentPosition(originIsCurrentPosition: Boolean, destinationIsCurrentPosition: Boolean) {
            if (originIsCurrentPosition) {
                origin.setCurrentPosition()
                with(legs.first()) {
                    origin.setCurrentPosition()
                    stops?.first()?.setCurrentPosition()
                }
            }
            if (destinationIsCurrentPosition) {
                destination.setCurrentPosition()
                with(legs.last()) {
                    (destination ?: origin).setCurrentPosition()
                    stops?.last()?.setCurrentPosition()
                }
            }
        }

        /**
         * Undoes manageCurrentPosition on the trip's end stops and on the end stops and edge stops
         * of the first and last legs, then returns the same Trip. It throws on an empty leg list
         * or an empty stop list.
         */
        fun removeCurrentPositionInformation(): Trip {
            origin.removeCurrentPosition()
            destination.removeCurrentPosition()
            arrayOf(legs.first(), legs.last()).forEach {
                it.origin.removeCurrentPosition()
                it.destination?.removeCurrentPosition()
                arrayOf(it.stops?.first(), it.stops?.last()).forEach { stop -> stop?.removeCurrentPosition() }
            }
            return this
        }

        override fun toString(): String {
            // rtOrDateTime can throw here, because rtDateTime does not catch parse errors.
            return "${origin.name} -> ${destination.name} / ${origin.rtOrDateTime?.formatTechnicalDateTime()}"
        }
    }

    /**
     * Implements Parcelable by hand, without Parcelize. writeToParcel and CREATOR must list the
     * fields in the same order. Each optional field before classes is written as a 0 or 1 flag
     * followed by its value, so any new property must be appended to both sides at the same
     * position.
     */
    data class Leg(
        @SerializedName("Origin")
        val origin: Stop,
        @SerializedName("Destination")
        val destination: Stop? = null,
        val type: LegType,
        @SerializedName(value = "duration", alternate = ["Duration"])
        val duration: IsoDuration = IsoDuration(0),
        @SerializedName("Product")
        val products: List<Product>? = null,
        @SerializedName("Stops")
        private val stopList: StopList? = null,
        @SerializedName("Notes")
        private val noteList: NoteList? = null,
        val name: String? = null,
        val direction: String? = null,
        @SerializedName("PolylineGroup")
        private val polylineGroup: PolylineGroup? = null,
        @SerializedName("GisRef")
        private val gisRef: GisRef? = null,
        @SerializedName("GisRoute")
        val gisRoute: GisRoute? = null,
        @SerializedName("Messages")
        val messageList: MessageList? = null,
        val dist: Int? = 0,
        @SerializedName("Freq")
        val freq: Freq? = null,
        @SerializedName("JourneyDetailRef")
        val journeyDetail: Ref? = null,
        val cancelled: Boolean = false,
        val partCancelled: Boolean = false,
        @SerializedName("SFrInfo") val classes: SFrInfo? = null,
        @SerializedName("rtDuration") val rtDuration: IsoDuration? = null,
        @SerializedName("transportation") val transportation: Transportation? = null,
        val riskLevel: String? = null,
        val otherDataLayer: String? = null,
        val objectId: String? = null,
        val category: String? = null
    ) : Parcelable {
        // An empty list when the leg has no notes, so callers can flatMap without null checks.
        val attributesNotes: List<AttributesNotes> get() = noteList?.attributesNotes ?: emptyList()

        // Joins origin and destination names with their planned times, falling back to the
        // departure and arrival times. Missing parts appear as the text "null".
        val stringId: String
            get() {
                return "${origin.name}" +
                        " " +
                        "${origin.dateTime ?: origin.depDateTime}" +
                        "-" +
                        "${destination?.name}" +
                        " " +
                        "${destination?.dateTime ?: destination?.arrDateTime}"
            }

        fun isArrival(): Boolean {
            // Only the two pseudo types count as arrivals. __PSEUDO_INTERMEDIARY_STOP is checked
            // separately by isIntermediaryStop.
            return listOf(LegType.__PSEUDO_END_LEG, LegType.__PSEUDO_CONNECTION_LEG).contains(this.type)
        }

        fun isJNY(): Boolean {
            return LegType.JNY.equals(this.type)
        }

        fun isIntermediaryStop(): Boolean {
            return LegType.__PSEUDO_INTERMEDIARY_STOP.equals(this.type)
        }

        // Only WALK. isLegWalking below also accepts GIS_FOOT.
        fun isWalk(): Boolean {
            return LegType.WALK.equals(this.type)
        }

        // Each of these delegates to the Product companion. Except for transportLineBackgrounds,
        // it looks only at the first product, and it resolves colours and drawables again on every
        // access.
        val transportName: String?
            get() = Product.getTransportName(this.products)
        val transportLineBackground: Int
            get() = Product.getTransportLineBackground(this.products)
        val transportLineBackgrounds: List<TransportLineBackgroundSegment>
            get() = Product.getTransportLineBackgrounds(this.products)
        val transportNameColor: Int
            get() = Product.getTransportNameColor(this.products)
        val transportNameBackground: Drawable?
            get() = Product.getTransportNameBackground(this.products)
        val transportIcon: Int?
            get() = Product.getTransportIcon(this.products)
        val transportIconAccessibility: Int?
            get() = Product.getTransportIconAccessibility(this.products)
        val realtimeBackground: Drawable?
            get() = Product.getRealtimeBackground(this.products)

        val stops: List<Stop>?
            get() = this.stopList?.stops

        // Picks the attribute note with the smallest bikePriority. The filter ensures that the !!
        // only sees non-null values, and the result is null when no note has a priority.
        val bikeAttribute: AttributesNotes?
            get() {
                val stopsWithPriority = attributesNotes.filter { it.bikePriority != null }
                return stopsWithPriority.minByOrNull { it.bikePriority!! }
            }

        // Reads the GisRoute points. polylineCoords below reads the leg's own PolylineGroup
        // instead.
        val gisPolylineCoords: List<LatLng>?
            get() = this.gisRoute?.polylineGroup?.polylineCoords

        val gisref: String?
            get() = this.gisRef?.ref

        val hasHimMessages: Boolean
            get() = this.noteList?.hasHimMessages ?: false

        val journeyDetailRef: String?
            get() = this.journeyDetail?.ref

        val noteLinks: List<String>
            get() = this.noteList?.noteLinks ?: emptyList()

        // An empty string, not null, when the leg has no notes.
        val noteMessage: String
            get() = this.noteList?.noteMessage ?: ""

        val productOrDirectionChangeNotes: List<Note>
            get() = this.noteList?.productOrDirectionChangeNotes ?: emptyList()

        val realTimeNotes: List<Note>
            get() = this.noteList?.realTimeNotes ?: emptyList()

        val polylineCoords: List<LatLng>?
            get() = this.polylineGroup?.polylineCoords

        // Destination notes come before origin notes, and either list counts as empty when
        // missing.
        val baimNotes: List<Note>
            get() {
                val notes = this.origin.baimNotes
                    ?: emptyList()
                return (this.destination?.baimNotes ?: emptyList()) + notes
            }

        // Only a JNY leg that is not cancelled and not yet over qualifies.
        val shouldObserveRealTime: Boolean
            get() = !tripIsOver && !this.cancelled && LegType.JNY == this.type

        // Returns false when there are no stops. A last stop without an arrival time counts as
        // epoch 0 and therefore as over. rtOrArrDateTime throws if the realtime arrival fails to
        // parse.
        val tripIsOver: Boolean
            get() {
                val lastStop = stops?.lastOrNull() ?: return false
                return (lastStop.rtOrArrDateTime ?: 0L) < currentCalendar().timeInMillis
            }

        // When the origin is marked as current position, the first listed stop is used if stops
        // exist. first() throws on an empty stop list.
        fun actualOrigin() = origin.run { if (isCurrentPosition) stops?.first() ?: this else this }

        // manageCurrentPosition also marks the first listed stop, so the resolved stop can itself
        // still be a current position, and then the localized "your position" text is shown.
        val originName: String
            get() {
                return actualOrigin().let {
                    if (it.isCurrentPosition) {
                        getContext().getString(R.string.general_your_position)
                    } else {
                        it.name
                    }
                }
            }

        // Mirrors actualOrigin using the last listed stop. Returns null when the leg has no
        // destination.
        fun actualDestination() = destination?.run { if (isCurrentPosition) stops?.last() ?: this else this }

        // Searches the stop list first, then the origin, then the destination. A null lid matches
        // any stop whose lid is also null.
        fun findStopByLid(lid: String?): Stop? {
            return stops?.find { it.lid == lid } ?: when (lid) {
                origin.lid -> origin
                destination?.lid -> destination
                else -> null
            }
        }

        // An empty string when the leg has no destination.
        val destinationName: String
            get() {
                return actualDestination()?.let {
                    if (it.isCurrentPosition) {
                        getContext().getString(R.string.general_your_position)
                    } else {
                        it.name
                    }
                } ?: ""
            }

        // The empty Coordinate (0, 0) stands for a stop with no usable x or y.
        val coordinateOrigin: Coordinate
            get() {
                val originLocation = actualOrigin().location
                return if (originLocation == null) Coordinate.createEmptyCoordinate() else Coordinate(originLocation)
            }

        val coordinateDestination: Coordinate
            get() {
                val destinationLocation = actualDestination()?.location
                return if (destinationLocation == null) Coordinate.createEmptyCoordinate() else Coordinate(destinationLocation)
            }

        // The frequency branch applies when the top-level Freq in classes has a maxC. With minC
        // "5", maxC "10", a duration of 600000 ms and an rtDuration of 720000 ms it gives "5-10
        // Min. / +12'". Otherwise realtime and planned durations are joined, as in "12' + 10'", or
        // just "10'".
        val durationText: String
            get() {
                if (classes?.freq?.maxC != null) {
                    val durationMin = duration.value
                    val delayText = rtDuration?.value
                            ?.takeIf { it != durationMin }
                            ?.asDurationString?.let { "+$it" }

                    return classes.freq.run { "$minC-${classes.freq.maxC} Min." + delayText?.let { " / $delayText" }.orEmpty() }
                } else {
                    return listOfNotNull(rtDuration?.value, duration.value).joinToString(separator = " + ") { it.asDurationString }
                }
            }

        val staticDuration: String
            get() {
                // Like durationText but never shows the realtime value.
                if (classes?.freq?.maxC != null) {
                    return classes.freq.run { "$minC-${classes.freq.maxC} Min." }
                } else {
                    // Without frequency data the planned duration is shown.
                    return duration.value.asDurationString
                }
            }

        // Fills the resource with the planned duration and the realtime duration. The realtime
        // part is an empty string when rtDuration is null.
        fun getNicePrognosisText(originalText: String = duration.value.asDurationString): String {
            return getContext().getString(R.string.timetable_stop_duration_text, duration.value.asDurationString,
                    listOfNotNull(rtDuration?.value).joinToString(" + ") { it.asDurationString })
        }

        // Gives the planned duration, plus the realtime one only when it differs, as in "10' /
        // 12'".
        private val niceDestinationRtTime: String?
            get() {
                return listOf(duration.value, rtDuration?.value?.takeIf { it != duration.value })
                        .mapNotNull { it?.asDurationString }
                        .joinToString(" / ")
            }

        // Matches by lid against listed stops, the destination and the origin. The elvis binds
        // tighter than ||, so the origin is compared even when a destination exists.
        operator fun contains(stop: Stop): Boolean {
            return (stops?.any { it.lid == stop.lid } ?: false)
                    || (destination?.let { it.lid == stop.lid } ?: false || stop.lid == origin.lid)
        }

        val isLegWalking: Boolean
            get() = type == LegType.WALK || type == LegType.GIS_FOOT

        // ID for journey / transport
        private val jid: String
            get() {
                val id = transportation?.ids?.id
                // Ids longer than six characters lose two leading and four trailing characters, so
                // "ab123456wxyz" gives "123456". Shorter or missing ids fall back to the same
                // "<dateTime>_<lid>" text that tid uses.
                if (id != null && id.length > 6) {
                    return id.substring(2, id.length - 4)
                }

                return destination?.run { "${dateTime}_$lid" } ?: origin.run { "${dateTime}_$lid" }
            }

        // ID for trip part / leg
        private val tid: String
            get() = destination?.run { "${dateTime}_$lid" } ?: origin.run { "${dateTime}_$lid" }

        // With a short or missing transport id both halves are equal, for example "X_1_X_1".
        val validationId: String
            get() = jid + "_" + tid

        val transportSortKey: String
            get() {
                // Prefers the letter from transportButLine, then the trimmed number, then the
                // LegType name. Leading non-alphanumeric characters are stripped, so "*12" sorts
                // as "12".
                val transportName = transportButLine ?: transportNumber ?: type.name
                return transportName.replace(Regex("^[^a-zA-Z0-9]*"), "")
            }

        private val transportButLine: String?
            get() {
                // The product class is checked before the class codes, so a tram with class code
                // "5" gives "T", not "S".
                return when {
                    transportation?.productClass == TransportType.TRAM -> "T"
                    transportation?.productClass == TransportType.BUS -> "B"
                    transportation?.productClass == TransportType.BUS_RAILWAY -> "B"
                    classes?.classes?.class_ == "5" || classes?.classes?.class_ == "1" -> "S"
                    else -> null
                }
            }

        val lineColorName: String?
            get() {
                return when {
                    // Class codes are mapped only when transportButLine is null. Otherwise the
                    // first two characters of the transport number are returned, or null when
                    // there is no number.
                    transportButLine == null -> {
                        return when (classes?.classes?.class_ ?: "") {
                            "4" -> "rail"
                            "1" -> "night"
                            "5" -> "car"
                            else -> null
                        }
                    }
                    else -> return transportNumber?.take(2)
                }
            }

        val productClass: TransportType?
            get() {
                return transportation?.productClass
            }

        val transportNumber: String?
            get() {
                return transportation?.number?.trim()
            }

        val vehicleId: String?
            get() {
                return transportation?.ids?.juris
            }

        // Write order: origin, destination flag and value, type name, duration, then flagged
        // optional blocks, two booleans as ints, and finally fields that carry their own null
        // handling.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            this.origin.writeToParcel(parcel, flags)
            if (this.destination == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.destination.writeToParcel(parcel, flags)
            }
            parcel.writeString(this.type.name)
            this.duration.writeToParcel(parcel, flags)

            if (this.products == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The product count comes before the products, so the reader can size its list and
                // loop exactly that many times.
                parcel.writeInt(this.products.size)
                this.products.forEach { product -> product.writeToParcel(parcel, flags) }
            }

            if (this.stopList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.stopList.writeToParcel(parcel, flags)
            }

            if (this.noteList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.noteList.writeToParcel(parcel, flags)
            }

            parcel.writeString(this.name)
            parcel.writeString(this.direction)

            if (this.polylineGroup == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.polylineGroup.writeToParcel(parcel, flags)
            }

            if (this.gisRef == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.gisRef.writeToParcel(parcel, flags)
            }

            if (this.gisRoute == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.gisRoute.writeToParcel(parcel, flags)
            }

            if (this.messageList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.messageList.writeToParcel(parcel, flags)
            }

            if (this.dist == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.dist)
            }

            if (this.freq == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.freq.writeToParcel(parcel, flags)
            }

            if (this.journeyDetail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.journeyDetail.writeToParcel(parcel, flags)
            }

            parcel.writeInt(if (this.cancelled) 1 else 0)
            parcel.writeInt(if (this.partCancelled) 1 else 0)
            // The fields that other pieces add follow, each written with its class name.
            parcel.writeParcelable(this.classes, flags)
            parcel.writeParcelable(this.rtDuration, flags)
            parcel.writeParcelable(this.transportation, flags)
            parcel.writeString(this.riskLevel)
            parcel.writeString(this.otherDataLayer)
            parcel.writeString(this.objectId)
            parcel.writeString(this.category)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Leg> = object : Parcelable.Creator<Leg> {
                override fun createFromParcel(parcel: Parcel): Leg {
                    return Leg(
                        parcelableCreator<Stop>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<Stop>().createFromParcel(parcel),
                        LegType.valueOf(parcel.readString()!!),
                        parcelableCreator<IsoDuration>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            // Reads the count written by writeToParcel before the products.
                            val size = parcel.readInt()
                            val productList = ArrayList<Product>(size)
                            repeat(size) { productList.add(parcelableCreator<Product>().createFromParcel(parcel)) }
                            productList
                        },

                        if (parcel.readInt() == 0) null else parcelableCreator<StopList>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<NoteList>().createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PolylineGroup.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<GisRef>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<GisRoute>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<MessageList>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcelableCreator<Freq>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<Ref>().createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readParcelable(SFrInfo::class.java.classLoader),
                        parcel.readParcelable(IsoDuration::class.java.classLoader),
                        parcel.readParcelable(Transportation::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Leg?> {
                    return arrayOfNulls<Leg>(size)
                }
            }
        }
    }

    /**
     * Leg parcels store the constant name, so renaming a constant makes valueOf fail on parcels
     * written with the old name.
     */
    enum class LegType {
        JNY,
        WALK,
        TRSF,
        DEVI,
        GIS_FOOT,
        GIS_BIKE,
        GIS_PARK,
        GIS_KISS,
        GIS_TAXI,

        // for intermediary stops, use a special legtype
        __PSEUDO_INTERMEDIARY_STOP,
        __PSEUDO_CONNECTION_LEG,
        __PSEUDO_END_LEG,
    }

    /**
     * A parcel holds the leg count followed by each leg's hand-written fields. The reader uses
     * Leg's CREATOR for each of them.
     */
    data class LegList(
        @SerializedName("Leg")
        val legs: List<Leg>,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.legs.size)
            this.legs.forEach { leg -> leg.writeToParcel(parcel, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LegList> = object : Parcelable.Creator<LegList> {
                override fun createFromParcel(parcel: Parcel): LegList {
                    // The count tells the loop how many legs follow. A parcel with fewer legs than
                    // the count fails while reading.
                    val size = parcel.readInt()
                    val legList = ArrayList<Leg>(size)
                    repeat(size) { legList.add(parcelableCreator<Leg>().createFromParcel(parcel)) }
                    return LegList(
                        legList,
                    )
                }

                override fun newArray(size: Int): Array<LegList?> {
                    return arrayOfNulls<LegList>(size)
                }
            }
        }
    }

    /**
     * Turns the Color fields into hex text. When the contrast option is on, mapped colours are
     * replaced through the maps below, and unmapped colours pass through unchanged.
     */
    @Parcelize
    data class Icon(
        private val foregroundColor: Color?,
        private val backgroundColor: Color?,
        private val borderColor: Color?,
        val txt: String?,
    ) : Parcelable {
        // High-contrast replacement colors apply only when the accessibility contrast option is on
        private val barrierFreeColors get() = TimetableOptions.loadTimetableOptions().optionsAccessibilityContrast

        /**
         * The maps are rebuilt on each access, and lookups compare the exact hex text.
         */
        private val barrierFreeBackgrounds get() = mapOf("#FFCC00" to "#A66B00")

        private val barrierFreeTextColors get() = mapOf("#FFCC00" to "#FFFFFF")

        /**
         * The replacement text colour is looked up by the background hex, not by the foreground.
         * So text is replaced only when the option is on and the background is a mapped value.
         */
        val foregroundColorHex: String?
            get(): String? {
                val regColor = foregroundColor?.hex
                val replColor = barrierFreeTextColors[backgroundColor?.hex]
                return if (barrierFreeColors) replColor ?: regColor
                else regColor
            }
        val backgroundColorHex: String? get() {
            val regColor = backgroundColor?.hex
            val replColor = barrierFreeBackgrounds[regColor]
            return if (barrierFreeColors) replColor ?: regColor
            else regColor
        }
        /**
         * Border colours use the background replacement map, looked up by the border hex itself.
         */
        val borderColorHex: String? get() {
            val regColor = borderColor?.hex
            val replColor = barrierFreeBackgrounds[regColor]
            return if (barrierFreeColors) replColor ?: regColor
            else regColor
        }
    }

    /**
     * This is the nested Product; Transportation has a different Product with a productCode. The
     * route index range tells productForStop and getTransportLineBackgrounds which part of the
     * route this product covers.
     */
    @Parcelize
    data class Product(
        @SerializedName("icon")
        val icon: Icon?,
        val name: String? = null,
        val cls: String? = null,
        val line: String? = null,
        val catIn: String? = null,
        val internalName: String? = null,
        val lineId: String? = null,
        val catOut: String? = null,
        val routeIdxFrom: Int? = null,
        val routeIdxTo: Int? = null
    ) : Parcelable {
        val transportName: String?
            get() {
                // Prefers the icon's text and falls back to the product name. Both may be null.
                return if (icon != null && icon.txt != null) {
                    icon.txt
                } else name
            }

        val clsInt: Int
            get() = if (cls != null) Integer.parseInt(cls) else 0

        val transportNameColor: Int
            get() {
                // No foreground colour gives the shared default. In night mode, black text on a
                // black border takes the textColor resource. Otherwise the foreground hex is
                // parsed, and parseColor throws on text it cannot read.
                if (icon?.foregroundColorHex == null) {
                    return defaultTransportNameColor
                }
                // Black text on a black border takes the text color in night mode
                if (icon.borderColorHex == "#000000" && icon.foregroundColorHex == "#000000" && isNightMode()) {
                    return android.graphics.Color.parseColor(UiHelpers.requireAppContext().resources.getString(R.color.textColor))
                }
                return android.graphics.Color.parseColor(icon.foregroundColorHex)
            }

        /**
         * The bordered or the coloured drawable is chosen by getProductBackground. These two
         * getters differ only in which pair of drawable resources they pass.
         */
        val transportNameBackground: Drawable?
            get() = getProductBackground(
                R.drawable.background_product_bordered,
                R.drawable.background_product_colored
            )

        val realtimeBackground: Drawable?
            get() = getProductBackground(
                R.drawable.background_rounded_product_bordered,
                R.drawable.background_rounded_product_colored
            )

        @get:ColorInt
        val transportLineBackground: Int
            get() {
                val lineBackground: Int
                // Order of precedence: no background gives grey, then the night-mode line
                // override, then the icon colour. A white background takes the foreground hex
                // instead.
                if (icon?.backgroundColorHex == null) {
                    lineBackground = defaultTransportLineBackground
                } else if (adjustedNightModeColor != null) {
                    lineBackground = adjustedNightModeColor!!
                } else {
                    val backgroundColorHex = icon.backgroundColorHex
                    // A white background uses the foreground color for the line
                    lineBackground = android.graphics.Color.parseColor(
                        if (backgroundColorHex == "#FFFFFF") icon.foregroundColorHex else backgroundColorHex
                    )
                }
                // Black lines take the text color in night mode
                return if (lineBackground == android.graphics.Color.parseColor("#000000") && isNightMode()) {
                    // Black, whichever branch produced it, becomes the textColor resource in night
                    // mode.
                    android.graphics.Color.parseColor(UiHelpers.requireAppContext().resources.getString(R.color.textColor))
                } else lineBackground
            }

        @get:DrawableRes
        val transportIcon: Int?
            get() = TransportMeans.icon(if (cls != null) Integer.parseInt(cls) else null, catOut)

        @get:StringRes
        val transportIconAccessibility: Int?
            get() = TransportMeans.contentDescription(
                if (cls != null) Integer.parseInt(
                    cls
                ) else null, catOut
            )

        /**
         * A border colour wins over a background colour. Bordered drawables are tinted with
         * textColor for a black border in night mode, otherwise with the night override or the
         * border hex. Coloured drawables are tinted with the override or the background hex, and
         * with neither colour the result is null.
         */
        private fun getProductBackground(@DrawableRes bordered: Int, @DrawableRes colored: Int): Drawable? {
            if (icon?.borderColorHex != null) {

                var transportNameBackground =
                    a_2.getDrawable(UiHelpers.requireAppContext(), bordered)

                if(transportNameBackground != null) {
                    if(icon.borderColorHex == "#000000" && isNightMode()) {
                        // A black border takes the text color in night mode
                        transportNameBackground.setTint(
                            android.graphics.Color.parseColor(
                                UiHelpers.requireAppContext().resources.getString(
                                    R.color.textColor
                                )
                            )
                        )
                    }
                    else {
                        if(adjustedNightModeColor != null) {
                            transportNameBackground.setTint(adjustedNightModeColor!!)
                        }
                        else {
                            transportNameBackground.setTint(android.graphics.Color.parseColor(icon.borderColorHex))
                        }
                    }

                }
                return transportNameBackground
            } else if (icon?.backgroundColorHex != null) {

                var transportNameBackground =
                    a_2.getDrawable(UiHelpers.requireAppContext(), colored)

                if(transportNameBackground != null) {
                    var nightModeColor = adjustedNightModeColor
                    if(nightModeColor != null) {
                        transportNameBackground.setTint( nightModeColor)
                    }
                    else {
                        transportNameBackground.setTint(android.graphics.Color.parseColor(icon.backgroundColorHex))
                    }



                }
                return transportNameBackground

            }
            return null
        }

        /**
         * Only in night mode, and only for the listed line ids, does this return a colour. A null
         * lineId or any other id gives null, and the callers then fall back to the icon colours.
         */
        private val adjustedNightModeColor: Int?
            get() {
                var valueFound : String? = null
                val uic = lineId
                    if(isNightMode()) {
                            // Line ids whose color is replaced in night mode
                            val lineColors = mapOf(
                                listOf("85:3849:004", "85:3849:009", "85:849:317", "85:849:751") to "#294DB6",
                                listOf("85:3849:017", "85:41:020", "85:849:704") to "#C00052",
                                listOf("85:3849:005", "85:849:305") to "#8F572D",
                                listOf("85:882:110") to "#5090E3",
                            )

                            // The lists do not share ids, so breaking at the first match always
                            // yields the single mapped value.
                            for ((keys, value) in lineColors) {
                                if (keys.contains(uic)) {
                                    valueFound = value
                                    break
                                }
                            }
                            if (valueFound != null) {
                                return android.graphics.Color.parseColor(valueFound)
                            }
                        }
                return null
            }

        companion object {
            /**
             * Computed once, when the companion is first used, which needs an app context at that
             * moment. The value reflects the configuration at that time.
             */
            val defaultTransportNameColor: Int =
                android.graphics.Color.parseColor(UiHelpers.requireAppContext().resources.getString(R.color.textColor))

            val defaultTransportLineBackground: Int = android.graphics.Color.parseColor("#808080")

            /**
             * Only the first product is used. An empty or null list gives null.
             */
            fun getTransportName(products: List<Product>?): String? {
                val product = products?.firstOrNull()
                return product?.transportName
            }

            fun getTransportNameColor(products: List<Product>?): Int {
                return if (products == null || products.isEmpty()) defaultTransportNameColor else products.first().transportNameColor
            }

            fun getTransportNameBackground(products: List<Product>?): Drawable? {
                return if (products == null || products.isEmpty()) null else products.first()
                    .transportNameBackground
            }

            fun getTransportIcon(products: List<Product>?): Int? {
                return if (products == null || products.isEmpty()) null else products.first().transportIcon
            }

            fun getTransportIconAccessibility(products: List<Product>?): Int? {
                return if (products == null || products.isEmpty()) null else products.first()
                    .transportIconAccessibility
            }

            fun getRealtimeBackground(products: List<Product>?): Drawable? {
                return if (products == null || products.isEmpty()) null else products.first()
                    .realtimeBackground
            }

            @ColorInt
            fun getTransportLineBackground(products: List<Product>?): Int {
                return if (products == null || products.isEmpty()) defaultTransportLineBackground else products.first()
                    .transportLineBackground
            }

            /**
             * Splits the line into coloured segments weighted by each product's share of the route
             * index span. Products [0,3) and [3,10) give weights 0.3 and 0.7, with cumulative
             * values 0.3 and 1.0.
             */
            fun getTransportLineBackgrounds(products: List<Product>?): List<TransportLineBackgroundSegment> {
                if (products == null || products.isEmpty()) {
                    // An empty list yields one grey, full-width default segment.
                    return listOf(
                        TransportLineBackgroundSegment(
                            defaultTransportLineBackground,
                            defaultTransportNameColor,
                            1f,
                            0,
                            0,
                            null,
                            1f
                        )
                    )
                }
                val routeIdxFrom = products.firstOrNull()?.routeIdxFrom ?: 0
                val routeIdxTo = products.lastOrNull()?.routeIdxTo ?: 0
                val permilleTotal: Int = routeIdxTo - routeIdxFrom
                // A span of zero or less, for example when route indexes are missing and default
                // to 0, also falls back to the single default segment.
                if (permilleTotal <= 0) {
                    return listOf<TransportLineBackgroundSegment>(
                        TransportLineBackgroundSegment(
                            defaultTransportLineBackground,
                            defaultTransportNameColor,
                            1f,
                            0,
                            0,
                            null,
                            1f
                        )
                    )
                }
                var permilleTraveled = 0f
                return products.map {
                    // Offsets are measured from the first product's start, so segment bounds are
                    // relative to where this leg begins.
                    val permilleSegmentStart = (it.routeIdxFrom ?: 0) - routeIdxFrom
                    val permilleSegmentEnd = (it.routeIdxTo ?: 0) - routeIdxFrom
                    val permilleSegment = permilleSegmentEnd - permilleSegmentStart
                    val weight = permilleSegment.toFloat() / permilleTotal.toFloat()
                    permilleTraveled += weight
                    TransportLineBackgroundSegment(
                        it.transportLineBackground,
                        it.transportNameColor,
                        weight,
                        permilleSegmentStart,
                        permilleSegmentEnd,
                        it,
                        permilleTraveled
                    )
                }
            }
        }
    }

    /**
     * Gson reads the JSON Stop array into stops. Parcelize then writes each Stop through its own
     * hand-written writeToParcel.
     */
    @Parcelize
    data class StopList(
        @SerializedName("Stop")
        val stops: List<Stop>,
    ) : Parcelable

    /**
     * n holds the raw notes. Every getter filters it again on each access, and most return null
     * rather than an empty list when n is null.
     */
    @Parcelize
    data class NoteList(
        @SerializedName("Note") private val n: List<Note>? = null,
        @SerializedName("Text") val text: List<NoteText>? = null
    ) : Parcelable {
        /**
         * Displayable notes are deduplicated by data-class equality and sorted by ascending
         * priority, and a stable sort keeps ties in order. Their values are joined with newlines,
         * and the notes filter has already removed null values.
         */
        val noteMessage
            get() = displayableNotes.orEmpty()
                    .toSet()
                    .sortedBy { it.priority }
                    .joinToString("\n") { it.value.orEmpty() }
        /**
         * AttributesNotes.from may return null for an unknown key, and mapNotNull drops those.
         */
        val attributesNotes
            get() = n.orEmpty()
                    .filter { it.isServiceAttribute }
                    .mapNotNull { AttributesNotes.from(it.key) }
        /**
         * These three return null, not false, when there are no notes.
         */
        val containsElevator get() = n?.any { it.hasElevator }
        val containsLowFloor get() = n?.any { it.isLowFloor }
        val hasHimMessages get() = n?.any { it.isMoreHim }
        val baimNotes get() = n?.filter { it.isBaim }
        val productOrDirectionChangeNotes get() = n?.filter { it.isProductOrDirectionChange }
        /**
         * The realtime filter starts from notes, so the excluded keys and flags below never appear
         * here. The preference is read again for every note inside the lambda.
         */
        val realTimeNotes
            get() = notes
                ?.filter {
                    val realtimeNoteKeys by StringListPreference("realtime note keys")
                    // an empty key list keeps every real time note
                    it.isRealTime &&
                            (it.key in realtimeNoteKeys || realtimeNoteKeys.isEmpty())
                }
        val notes get() = n
            ?.filter {
                // Keys are normalised by removing spaces and upper-casing, so "j f" is excluded
                // like "JF". Elevator, low-floor and moreHim notes are removed, as are notes whose
                // value is null.
                it.key?.replace(" ", "")?.uppercase() !in listOf("JF", "RN", "JY", "OP", "SJ", "TC", "ZN") &&
                        !it.isMoreHim &&
                        !it.isLowFloor &&
                        !it.hasElevator &&
                        it.value != null
            }

        val displayableNotes get() = notes
            ?.filter { it.isDisplayable }

        val noteLinks get() = noteMessage
            .let { message ->
                urlRegex
                    .findAll(message)
                    .map { matchResult ->
                        val url = matchResult.value
                        if (url.startsWith("http")) url else "https://$url"
                    }
            }
            .toList()

        /**
         * Looks through all raw notes, before any filtering, and returns the first note with that
         * key.
         */
        fun getRetryUnsharpNewRadius(): Note? {
            return n?.find { it.isRetryUnsharpNewRadius }
        }
    }

    @Parcelize
    data class NoteText(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String
    ) : Parcelable

    /**
     * Implements Parcelable by hand. The parcel order is key, priority, txtN, txtS, txtL, type, in
     * both writeToParcel and the Parcel constructor.
     */
    data class Note(val key: String?,
                    val priority: Int,
                    val txtN: String?,
                    val txtS: String?,
                    val txtL: String?,
                    val type: String?
    ) : Parcelable {
        /**
         * Takes the first non-empty text among txtN, txtS and txtL. It is null when all three are
         * null or empty.
         */
        val value get() = txtN
                ?.takeIf(String::isNotEmpty)
                ?: txtS
                    ?.takeIf(String::isNotEmpty)
                ?: txtL
                    ?.takeIf(String::isNotEmpty)

        /**
         * A companion named CREATOR becomes the static CREATOR field that Android looks up for
         * this class.
         */
        companion object CREATOR : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                return Note(parcel)
            }

            override fun newArray(size: Int): Array<Note?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Must read the fields in the order writeToParcel wrote them.
         */
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        val baimNoteKey get() = BaimNoteKey.from(key)
        val hasElevator get() = key == "HL"
        val isLowFloor get() = key == "NF"
        val isRealTime get() = type == "R"
        /**
         * Spaces in the type are removed before comparing, and the key must be shorter than three
         * characters and contain no dot. A null key counts as "" and therefore qualifies.
         */
        val isServiceAttribute get() = type?.replace(" ", "") == "A" && key.orEmpty().length < 3 && !key.orEmpty().contains(".")
        val isMoreHim get() = key == "moreHim"
        /**
         * Requires the type to be exactly "A", with no space removal, unlike isServiceAttribute.
         */
        val isProductOrDirectionChange get() = type == "A" &&
                key != null &&
                key.startsWith("text.journeystop.product.or.direction.changes.") &&
                key.endsWith(".message")

        val isBaim get() = baimNoteKey != null
        val isDisplayable get() =  !isRealTime &&  // real time handled via separate notes
                !isProductOrDirectionChange  && // filter baim product or direction change messages (already handled in productOrDirectionChangeNotes)
                type != "A" // filter attribute notes

        val isRetryUnsharpNewRadius get() = key == "RETRY_UNSHARP_NEW_RADIUS"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeInt(priority)
            parcel.writeString(txtN)
            parcel.writeString(txtS)
            parcel.writeString(txtL)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Exposes warnings instead of the raw list. A null _warnings reads as empty.
     */
    data class WarningList(@SerializedName("Warning") private val _warnings: List<Warning>?, private val amount: Int?) : Parcelable {
        /**
         * The rest of the class reads warnings rather than _warnings, so it never sees null.
         */
        val warnings get() = _warnings.orEmpty()

        /**
         * Implements Parcelable by hand. Its creator and the Parcel constructor are marked as
         * needing API level Q.
         */
        data class Warning(val type: String?,
                           val severity: Int,
                           val affectedLineList: AffectedLineList?,
                           val header: String?,
                           val text: String?
        ) : Parcelable {
            // An empty list when the warning names no affected lines.
            val deviations get() = affectedLineList?.affectedLines ?: listOf()

            @RequiresApi(Build.VERSION_CODES.Q)
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(AffectedLineList::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            // Must match the read order of the Parcel constructor above.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeInt(severity)
                parcel.writeParcelable(affectedLineList, flags)
                parcel.writeString(header)
                parcel.writeString(text)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Warning> {
                @RequiresApi(Build.VERSION_CODES.Q)
                override fun createFromParcel(parcel: Parcel): Warning {
                    return Warning(parcel)
                }

                override fun newArray(size: Int): Array<Warning?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the typed list and then amount. Because writeToParcel writes warnings, never the
         * raw list, a null _warnings comes back as an empty list.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
                ArrayList<Warning>().apply { parcel.readTypedList(this, Warning.CREATOR) },
            parcel.readValue(Int::class.java.classLoader) as? Int
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(warnings)
            // writeValue records the null or boxed Int, and the reader's readValue handles both.
            parcel.writeValue(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WarningList> {
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun createFromParcel(parcel: Parcel): WarningList {
                return WarningList(parcel)
            }

            override fun newArray(size: Int): Array<WarningList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built like WarningList: affectedLines replaces null with an empty list, and the same
     * null-to-empty change happens across a parcel.
     */
    data class AffectedLineList(@SerializedName("AffectedLine") private val _affectedLines: List<AffectedLine>?, private val amount: Int?) : Parcelable {
        val affectedLines get() = _affectedLines.orEmpty()

        /**
         * A line affected by a warning, kept as four optional strings. Its parcel order is srcCom,
         * icon, cName, number, both ways.
         */
        data class AffectedLine(val srcCom: String?, val icon: String?, val cName: String?, val number: String?) : Parcelable {
            @RequiresApi(Build.VERSION_CODES.Q)
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(srcCom)
                parcel.writeString(icon)
                parcel.writeString(cName)
                parcel.writeString(number)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AffectedLine> {
                @RequiresApi(Build.VERSION_CODES.Q)
                override fun createFromParcel(parcel: Parcel): AffectedLine {
                    return AffectedLine(parcel)
                }

                override fun newArray(size: Int): Array<AffectedLine?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the typed list and then amount, the order writeToParcel uses.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
            ArrayList<AffectedLine>().apply { parcel.readTypedList(this, AffectedLine.CREATOR) },
            parcel.readValue(Int::class.java.classLoader) as? Int
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(affectedLines)
            parcel.writeValue(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AffectedLineList> {
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun createFromParcel(parcel: Parcel): AffectedLineList {
                return AffectedLineList(parcel)
            }

            override fun newArray(size: Int): Array<AffectedLineList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Implements Parcelable by hand. The parcel holds the element count followed by each
     * CrdElement's Parcelize output.
     */
    data class PolylineGroup(val polylineDesc: List<CrdElement>) : Parcelable {
        val polylineCoords: List<LatLng>
            get() = polylineDesc
                .map { element ->
                    // with three dimensions only the first two of every three values are kept
                    val crd = if (element.dim == 3) {
                        // With dim 3, values [a,b,c,d,e,f] keep [a,b,d,e], because indexes 2 and 5
                        // satisfy (index+1)%3 == 0.
                        element.crd?.filterIndexed { index, _ -> (index + 1) % 3 != 0 }
                    } else {
                        element.crd
                    }
                    crd?.let { values ->
                        // consecutive values form one point; a trailing single value is dropped
                        val points = ArrayList<Pair<Double, Double>>()
                        // Pairs consecutive values, so [a,b,d,e] gives (a,b) and (d,e). An odd
                        // trailing value is dropped.
                        var first: Double? = null
                        for (value in values) {
                            if (first != null) {
                                points.add(Pair(first, value))
                                first = null
                            } else {
                                first = value
                            }
                        }
                        // The second value of each pair becomes the latitude, so (a,b) turns into
                        // LatLng(b, a).
                        points.map { LatLng(it.second, it.first) }
                    } ?: listOf()
                }
                .flatten()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(polylineDesc.size)
            polylineDesc.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PolylineGroup> {
            override fun createFromParcel(parcel: Parcel): PolylineGroup {
                // Reads the count first, then exactly that many elements.
                val size = parcel.readInt()
                val polylineDesc = ArrayList<CrdElement>(size)
                repeat(size) { polylineDesc.add(parcelableCreator<CrdElement>().createFromParcel(parcel)) }
                return PolylineGroup(polylineDesc)
            }

            override fun newArray(size: Int): Array<PolylineGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Implements Parcelable by hand, without Parcelize. name and isCurrentlocation are mutable so
     * the current-position label can be swapped in and out. Because this is a data class, the
     * mutable name also takes part in equals and hashCode.
     */
    data class Stop(
        var name: String,
        val time: String? = null,
        val rtTime: String? = null,
        val date: String? = null,
        val rtDate: String? = null,
        val track: String? = null,
        val rtTrack: String? = null,
        val depTime: String? = null,
        val rtDepTime: String? = null,
        val depTrack: String? = null,
        val rtDepTrack: String? = null,
        val depDate: String? = null,
        val rtDepDate: String? = null,
        val arrTime: String? = null,
        val rtArrTime: String? = null,
        val arrDate: String? = null,
        val rtArrDate: String? = null,
        val type: StopType? = null,
        val lon: Double? = null,
        val lat: Double? = null,
        val id: String? = null,
        @SerializedName("Notes")
        var noteList: NoteList? = null,
        val alighting: Boolean? = null,
        val trackNumber: String? = null,
        val rtTrackNumber: String? = null,
        val didok: String? = null,
        /**
         * external id
         */
        val extId: String? = null,
        val cancelled: Boolean = false,
        val cancelledDeparture: Boolean = false,
        val cancelledArrival: Boolean = false,
        /**
         * external id of name carrier stop of this stop (optional)
         */
        val mainMastExtId: String? = null,
        /**
         * is this the stop where the current position is?
         */
        var isCurrentlocation: Boolean? = null,
        /**
         *  The name which HAFAS has recognized, kept while the name shows the current position
         */
        var hafasName: String? = null,
        val routeIdx: Int? = null,
        val direction: String? = null,
        val lid: String? = null,
        private val transport: String? = null,
        val x: String? = null,
        val y: String? = null
    ) : Parcelable {

        val stationId: String? get() = extId

        val stationName: String get() = name

        val isCurrentPosition: Boolean get() = isCurrentlocation == true

        // When the stop is marked, name holds the current-location label, so this returns the kept
        // original name instead, which can be null.
        val nameHandlingCurrentPositionFlag: String?
            get() = if (isCurrentlocation == true) hafasName
            else name

        val baimNotes get() = noteList?.baimNotes

        val productOrDirectionChangeNotes: List<Note>? get() = noteList?.productOrDirectionChangeNotes

        /**
         * single source of truth for date parsing for Stop: epoch milliseconds for date joined
         * with time, read with the "yyyy-MM-dd HH:mm:ss" pattern. Null when date is null.
         */
        val dateTime: Long? get() = try { (date?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$date $time") }?.time) } catch (ex: Exception) { null }

        /**
         * Unlike dateTime, a parse failure here is not caught and reaches the caller.
         */
        val rtDateTime: Long? get() = rtDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtDate $rtTime") }?.time

        // rtDateTime is evaluated first and can throw before the planned fallback is tried.
        val rtOrDateTime: Long? get() = rtDateTime ?: dateTime

        // Follows the dateTime pattern: a missing depTime leaves "null" in the text, the parse
        // fails, and the catch turns that into null.
        val depDateTime: Long? get() = try { (depDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$depDate $depTime") }?.time) } catch (ex: Exception) { null }

        val rtDepDateTime: Long? get() = rtDepDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtDepDate $rtDepTime") }?.time

        /**
         * Same fallback as rtOrDateTime, but for departure time.
         */
        val rtOrDepDateTime: Long? get() = rtDepDateTime ?: depDateTime

        val arrDateTime: Long? get() = try { (arrDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$arrDate $arrTime") }?.time) } catch (ex: Exception) { null }

        val rtArrDateTime: Long? get() = rtArrDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtArrDate $rtArrTime") }?.time

        /**
         * Same fallback as rtOrDateTime, but for arrival time.
         */
        val rtOrArrDateTime: Long? get() = rtArrDateTime ?: arrDateTime

        // Prefers the realtime track and falls back to the planned one.
        val rtOrTrack: String? get() = rtTrack ?: track

        /**
         * Finds the track number if available and returns it as a String
         */
        val rtOrTrackNumber: String? get() = rtTrackNumber ?: trackNumber ?: rtOrTrack?.let { rtOrTrack ->
            rtOrTrack.substringAfter(" ").trim()
        }

        // Restores from hafasName whenever it is set, whether or not the stop was marked.
        // hafasName itself is not cleared.
        fun removeCurrentPosition(): Stop {
            name = hafasName ?: name
            isCurrentlocation = null
            return this
        }

        // Copies the current name into hafasName before overwriting it with the label. Calling it
        // twice therefore loses the original name.
        fun setCurrentPosition(): Stop {
            hafasName = name
            name = UiHelpers.requireAppContext().getString(R.string.search_stop_current_location)
            isCurrentlocation = true
            return this
        }

        // Parses x and y and divides each by 1,000,000, so "47376887" gives 47.376887. A missing,
        // unparsable or zero value in either gives null. x becomes the latitude.
        val coordinate: Coordinate?
            get() {
                val unProjectedX = x.toDoubleOrDefault(0.0) / 1000000
                val unProjectedY = y.toDoubleOrDefault(0.0) / 1000000
                if (unProjectedX == 0.0 || unProjectedY == 0.0) return null

                return Coordinate(unProjectedX, unProjectedY)
            }

        // Same parsing and zero rule as coordinate, but the result is written into a mutable
        // Location.
        val location: Location?
            get() {
                val unProjectedX = x.toDoubleOrDefault(0.0) / 1000000
                val unProjectedY = y.toDoubleOrDefault(0.0) / 1000000
                if (unProjectedX == 0.0 || unProjectedY == 0.0) return null
                return Location().apply {
                    latitude = unProjectedX
                    longitude = unProjectedY
                }
            }

        val transportName: String?
            get() {
                // Takes the first two characters, trimmed. A null transport gives "" even though
                // the type allows null.
                return transport?.take(2)?.trim() ?: ""
            }

        // Reads in writeToParcel order. A 0 or 1 flag comes before type, lon, lat, noteList,
        // alighting, isCurrentlocation and routeIdx. name uses !! because it is never null when
        // written.
        constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else StopType.valueOf(parcel.readString()!!) },
			parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
			parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else parcelableCreator<NoteList>().createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
		) {
		}

		// The fields after routeIdx (direction, lid, transport, x and y) are not in the text.
		override fun toString(): String {
			return "Stop(name=$name, time=$time, rtTime=$rtTime, date=$date, rtDate=$rtDate, track=$track, rtTrack=$rtTrack, depTime=$depTime, rtDepTime=$rtDepTime, depTrack=$depTrack, rtDepTrack=$rtDepTrack, depDate=$depDate, rtDepDate=$rtDepDate, arrTime=$arrTime, rtArrTime=$rtArrTime, arrDate=$arrDate, rtArrDate=$rtArrDate, type=$type, lon=$lon, lat=$lat, id=$id, noteList=$noteList, alighting=$alighting, trackNumber=$trackNumber, rtTrackNumber=$rtTrackNumber, didok=$didok, extId=$extId, cancelled=$cancelled, cancelledDeparture=$cancelledDeparture, cancelledArrival=$cancelledArrival, mainMastExtId=$mainMastExtId, isCurrentlocation=$isCurrentlocation, hafasName=$hafasName, routeIdx=$routeIdx)"
		}

		// Every readString in the Parcel constructor pairs with one writeString here. Inserting a
		// field anywhere other than the end shifts every later read.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
			parcel.writeString(time)
			parcel.writeString(rtTime)
			parcel.writeString(date)
			parcel.writeString(rtDate)
			parcel.writeString(track)
			parcel.writeString(rtTrack)
			parcel.writeString(depTime)
			parcel.writeString(rtDepTime)
			parcel.writeString(depTrack)
			parcel.writeString(rtDepTrack)
			parcel.writeString(depDate)
			parcel.writeString(rtDepDate)
			parcel.writeString(arrTime)
			parcel.writeString(rtArrTime)
			parcel.writeString(arrDate)
			parcel.writeString(rtArrDate)
			// The StopType is stored by its name behind a presence flag, and valueOf rebuilds it
			// on read.
			parcel.writeInt(if (type == null) 0 else 1)
			type?.let { parcel.writeString(type.name) }
			parcel.writeInt(if (lon == null) 0 else 1)
			lon?.let { parcel.writeDouble(lon) }
			parcel.writeInt(if (lat == null) 0 else 1)
			lat?.let { parcel.writeDouble(lat) }
			parcel.writeString(id)
			parcel.writeInt(if (noteList == null) 0 else 1)
			noteList?.let { noteList?.writeToParcel(parcel, flags) }
			parcel.writeInt(if (alighting == null) 0 else 1)
			alighting?.let { parcel.writeInt(if (alighting) 1 else 0) }
			parcel.writeString(trackNumber)
			parcel.writeString(rtTrackNumber)
			parcel.writeString(didok)
			parcel.writeString(extId)
			parcel.writeInt(if (cancelled) 1 else 0)
			parcel.writeInt(if (cancelledDeparture) 1 else 0)
			parcel.writeInt(if (cancelledArrival) 1 else 0)
			parcel.writeString(mainMastExtId)
			parcel.writeInt(if (isCurrentlocation == null) 0 else 1)
			isCurrentlocation?.let { parcel.writeInt(if (it) 1 else 0) }
			parcel.writeString(hafasName)
			parcel.writeInt(if (routeIdx == null) 0 else 1)
			if (routeIdx != null) parcel.writeInt(routeIdx)
			// The fields that other pieces add follow.
			parcel.writeString(direction)
			parcel.writeString(lid)
			parcel.writeString(transport)
			parcel.writeString(x)
			parcel.writeString(y)
			
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<Stop> {
				override fun createFromParcel(parcel: Parcel): Stop {
					return Stop(parcel)
				}
				
				override fun newArray(size: Int): Array<Stop?> {
					return arrayOfNulls(size)
				}
			}
		}
    }

    /**
     * messages may be null when the JSON has no Message array, and Trip.messages treats that as
     * empty.
     */
    @Parcelize
    data class MessageList(
        @SerializedName("Message")
        val messages: List<Message>?,
    ) : Parcelable

    @Parcelize
    data class Message(
        @SerializedName("id") val messageId: String?,
        val head: String?,
        val text: String?,
        val altStart: String?,
        val altEnd: String?,
        val sDate: String?,
        val sTime: String?,
        val eDate: String?,
        val eTime: String?,
        val products: Int?,
        val channel: List<MessageChannel>?,
        val affectedProduct: List<Product>?
    ) : Parcelable {
        /**
         * Builds a message from a line: lineId becomes the id, or "" when null. The product's cls
         * is parsed with toInt, which throws on non-numeric text, and the product becomes the only
         * affected product.
         */
        constructor(hafasLine: HafasLine) :
                this(
                    hafasLine.lineId ?: "", null, null,
                    null, null, null, null, null, null,
                    hafasLine.product?.cls.let { it?.toInt() },
                    null, hafasLine.product?.let{ listOf(it) })

        @Parcelize
        data class MessageChannel(
            val name: String,
            val url: List<UrlLink>?
        ) : Parcelable

        /**
         * Both fields are required.
         */
        @Parcelize
        data class UrlLink(
            val name: String,
            val url: String
        ) : Parcelable
    }

    /**
     * Service day data kept as raw strings and string lists, with JSON names mapped to shorter
     * property names.
     */
    @Parcelize
    data class ServiceDays(
        val sDaysR: String? = null,
        val sDaysI: String? = null,
        @SerializedName("planningPeriodBegin") val beginPeriod: String? = null,
        @SerializedName("planningPeriodEnd") val endPeriod: String? = null,
        @SerializedName("regularServiceDays") val regularDays: List<String>? = null,
        @SerializedName("irregularServiceDays") val irregularDays: List<String>? = null,
        @SerializedName("regularExcludeDates") val regularExcludeDates: List<String>? = null,
        @SerializedName("specialServiceDays") val specialDays: List<String>? = null,
        @SerializedName("specialExcludeDates") val specialExcludeDates: List<String>? = null
    ) : Parcelable

    /**
     * Inside TripResponse, Stop.type resolves to this nested StopType, not to the top-level one.
     */
    enum class StopType { ADR, ST }
}

/**
 * A separate Parcelable StopType with other constants. Code outside TripResponse gets this one.
 */
@Parcelize
enum class StopType : Parcelable {
    NODE, ADR, POI,
    __PSEUDO_START,
}

/**
 * Not the Note used inside TripResponse: there the nested Note shadows this name, and its priority
 * is an Int.
 */
@Parcelize
data class Note(
        val key: String,
        val priority: String?,
        val globalPriority: String?,
        val value: String?
) : Parcelable

/**
 * Gson maps each wire code to a constant through SerializedName, and transformToEnum reads the
 * same annotations by reflection.
 */
enum class TransportType  {
    @SerializedName("ist")
    TRAIN,
    @SerializedName("M")
    METRO,
    @SerializedName("NFB")
    TRAM,
    @SerializedName("NFT")
    TRAM_TOURIST,
    @SerializedName("SFA")
    BOAT,
    @SerializedName("BUS")
    BUS,
    @SerializedName("NStB")
    BUS_NIGHT,
    @SerializedName("RfB")
    BUS_RAILWAY
    ;

    /**
     * Every constant has an icon, so the result is never null despite the nullable type.
     */
    val iconRes: Int? get() = when(this) {
        METRO -> R.drawable.ic_planner_metro
        TRAIN -> R.drawable.ic_planner_train
        TRAM, TRAM_TOURIST -> R.drawable.ic_planner_tram
        BUS, BUS_RAILWAY -> R.drawable.ic_planner_bus
        BUS_NIGHT -> R.drawable.ic_planner_bus_night
        BOAT -> R.drawable.ic_planner_boat
    }
}

/**
 * Prefers the destination's realtime time. Null when the leg has no destination or no time.
 */
val TripResponse.Leg.destinationArrival: String?
    get() = destination?.rtTime ?: destination?.time

val TripResponse.Leg.destinationArrivalLabel: Int?
    get() = destination?.rtTime?.let { R.string.general_estimated } ?: (R.string.general_scheduled)


/**
 * A Parcelable wrapper for a list of TripResponse stops in which both the list and each stop may
 * be null.
 */
@Parcelize
data class Stops(val stops: List<TripResponse.Stop?>?) : Parcelable

/**
 * Like the top-level Note, except that key may be null.
 */
@Parcelize
data class Note_(
        val key: String?,
        val priority: String?,
        val globalPriority: String?,
        val value: String?
) : Parcelable

/**
 * Transport details of a leg. Product here means Transportation.Product, whose productCode must
 * match a TransportType wire code before productClass can find a type.
 */
@Parcelize
data class Transportation(
        @SerializedName("Product") private val products: List<Product?>?,
        val name: String?,
        val number: String?,
        @SerializedName("category") val category: String?,
        @SerializedName("ProductClasses") private val productClasses: String?,
        val operatorName: String?,
        @SerializedName("operatorCode") val operatorCode: String?,
        @SerializedName("IconId") private val iconId: String?,
        @SerializedName("Notes") private val notes: String?,
        @SerializedName("Rtl") private val rtl: String?,
        @SerializedName("Arrival") private val arrival: String?,
        @SerializedName("shortName") private val shortName: String?,
        @SerializedName("disassembledName") private val disassembledName: String?,
        @SerializedName("num") private val num: String?,
        @SerializedName("RouteIdx") private val routeIdx: String?,
        @SerializedName("GISPart") val gisPart: GisPart?,
        @SerializedName("reachable") val reachable: String?,
        @SerializedName("ids") val ids: Ids?
) : Parcelable {

    val productClass: TransportType?
        get() {
            // Only the first product's code is mapped. An unmatched code or no product gives null.
            return products?.firstOrNull()?.productCode?.transformToEnum()
        }

    val lines: Array<String?>
        get() {
            // The set removes equal products, then each name loses its code prefix, as in name
            // "S12" with code "S" giving "12". Names starting with "z/" are dropped. "12/13)"
            // splits into "12)" and "13)" unless it contains ":". The result is sorted by leading
            // number.
            return setOf(*products?.toTypedArray() ?: arrayOf())
                    .mapNotNull { it?.name?.drop(it.productCode?.length ?: 0)?.trim() }
                    .filterNot { it.startsWith("z/") }
                    .flatMap { line ->
                        val lastChar = line.lastOrNull()
                        when {
                            lastChar == ')'
                                    && line.contains("/")
                                    && !line.contains(":") ->
                                line.dropLast(1).split("/").map { it.plus(lastChar) }
                            else -> listOf(line)
                        }
                    }
                    .sortedBy { it.extractNumericSortKey() }
                    .toTypedArray()
        }

    /**
     * A transport product; the abstract ticket product of the same package is another class.
     */
    @Parcelize
    data class Product(
            val icon: String?,
            val name: String?,
            @SerializedName("class") val productCode: String?
    ) : Parcelable
}

/**
 * Leg.jid reads id, and Leg.vehicleId reads juris.
 */
@Parcelize
data class Ids(
        val id: String?,
        private val itdFareInfoElemRef: String?,
        @SerializedName("juris") val juris: String?
) : Parcelable

@Parcelize
data class GisPart(
        val liined: List<String>?
) : Parcelable

/**
 * Leg keeps this in its classes property. durationText, lineColorName and transportButLine read
 * freq and classes from here.
 */
@Parcelize
data class SFrInfo(
        @SerializedName("Classes") val classes: Classes,
        @SerializedName("Freq") val freq: Freq,
        @SerializedName("Occup") val occup: String?,
        val ottCode: String?,
        val plannedStatus: String?
) : Parcelable

/**
 * The JSON key "class" is a Kotlin keyword, hence the property name class_.
 */
@Parcelize
data class Classes(
        @SerializedName("class") val class_: String?,
        @SerializedName("class2") val class2: String?
) : Parcelable

/**
 * minC and maxC are kept as text, and durationText puts them into its output unchanged.
 */
@Parcelize
data class Freq(
        @SerializedName("minC") val minC: String?,
        @SerializedName("maxC") val maxC: String?,
        val delay: String?
) : Parcelable

internal val urlRegex =
    "(?:https?://)?(?:www\\.)?([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(?:/[^\\s]*)?\\b".toRegex()

// Returns the product whose route index range covers the stop, otherwise the last product.
fun List<TripResponse.Product>.productForStop(stopRouteIdx: Int?): TripResponse.Product {
    // Ranges are half-open, so with products [0,5) and [5,9) the index 5 picks the second one. A
    // null index or an unmatched one gives the last product, and last() throws on an empty list.
    return firstOrNull {
        val from = it.routeIdxFrom ?: return@firstOrNull false
        val to = it.routeIdxTo ?: return@firstOrNull false

        if (stopRouteIdx == null) return@firstOrNull false

        from <= stopRouteIdx && to > stopRouteIdx
    } ?: last()
}

/**
 * A position in degrees; an empty one stands for a stop without coordinates.
 */
@Parcelize
data class Coordinate(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Copies the Location's latitude and longitude as they are.
     */
    constructor(location: Location) : this(location.latitude, location.longitude)

    companion object {
        // (0, 0) is the marker that Leg's coordinate getters return when a stop has no usable
        // position.
        fun createEmptyCoordinate() = Coordinate(0.0, 0.0)
    }
}

/**
 * A stop's position as the trip legs read it.
 */
class Location {
    /**
     * Zero is the default, and Stop.location sets both fields only when they are non-zero.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}

/**
 * Null or unparsable text gives the default, as in "abc" giving 0.0.
 */
internal fun String?.toDoubleOrDefault(default: Double): Double = this?.toDoubleOrNull() ?: default

// Sorts line labels by their leading number, e.g. "12)" by 12; labels without one go last.
internal fun String.extractNumericSortKey(): Int = takeWhile { it.isDigit() }.toIntOrNull() ?: Int.MAX_VALUE

// Maps a wire code to the TransportType whose SerializedName it is.
internal fun String.transformToEnum(): TransportType? =
    TransportType.values().firstOrNull { TransportType::class.java.getField(it.name).getAnnotation(SerializedName::class.java)?.value == this }

// Milliseconds as whole minutes, e.g. 720000 gives "12'".
internal val Long.asDurationString: String
    get() = "${this / 60000}'"

/**
 * Compares only the night bits of uiMode, so another night setting, such as undefined, reads as
 * false.
 */
internal fun isNightMode(): Boolean =
    (UiHelpers.requireAppContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
