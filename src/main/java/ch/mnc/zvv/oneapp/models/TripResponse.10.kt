package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import android.text.Spannable

import app.getAppContext
import ch.mnc.zvv.oneapp.extensions.formatDurationShort
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.Stop
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

import spannable.parseAsSpannableWithDefaults
import util.StringUtils

@Parcelize
class TripResponse(
        @SerializedName("Trip") var trips: List<Trip>,
        private val scrB: String?,
        private val scrF: String?,
        val asyncPricesId: String?,
        private val asyncPricesDelay: Long?
) : Parcelable {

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
        __PSEUDO_INTERMEDIARY_STOP,
        __PSEUDO_CONNECTION_LEG,
        __PSEUDO_END_LEG
    }

    @Parcelize
    class Trip(
            @SerializedName("Origin") private val origin: Stop,
            @SerializedName("Destination") private val destination: Stop,
            @SerializedName("LegList") private val legList: LegList,
            private val duration: IsoDuration?,
            private val rtDuration: IsoDuration?,
            private val cancelled: Boolean,
            @SerializedName("Notes") var noteList: NoteList?,
            @SerializedName("ServiceDays") var serviceDays: List<ServiceDays>?,
            private val ctxRecon: String,
            var price: Int?,
            var saverTicket: Boolean?,
            val uuid: String?,
            val transferCount: Int?,
            private val createdAt: Long

    ) : Parcelable {

        val shareText: String
            get() {
                var count = 0
                var text = getAppContext().getString(
                        R.string.timetable_share_description_title,
                        technicalDateFormat.format(origin.dateTime)
                ) + "\n\n"
                legs.forEachIndexed { index, leg ->
                    // Walking legs are only listed at the start or the end of the trip
                    if (leg.type == LegType.WALK && index != 0 && index != legs.size - 1) return@forEachIndexed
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

                    val originText = leg.origin.run {
                        (rtTime?.let { StringUtils.truncate(3, it) } ?: time?.let { StringUtils.truncate(3, it) } ?: "") +
                                " " + name + (rtOrTrack?.let { ", $it" } ?: "")
                    }.let { getAppContext().getString(R.string.timetable_share_description_origin, it) }
                    text += originText + "\n"
                    leg.destination?.let {
                        val destinationText = it.run {
                            (rtTime?.let { StringUtils.truncate(3, it) } ?: time?.let { StringUtils.truncate(3, it) } ?: "") +
                                    " " + name + (rtOrTrack?.let { ", $it" } ?: "")
                        }.let { getAppContext().getString(R.string.timetable_share_description_destination, it) }
                        text += destinationText + "\n\n"
                    }
                }
                if (legs.isNotEmpty()) {
                    // Changes are counted as journey legs minus one over all legs, independent of
                    // which walking legs were skipped above. For example, 3 journey legs give 2
                    // changes; a single journey leg gives 0, and then no changes line is added.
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

        val tripDescription: Spannable
            get() {
                val text = "$headerTripOrigin  [i]ic_timetable_arrow_white[/i]  $headerTripDestination"
                return text.parseAsSpannableWithDefaults(getAppContext())
            }

        val tripDescriptionAccessibility: String
            get() = getAppContext().getString(R.string.trip_from_to_accessibility,
                    headerTripOrigin,
                    headerTripDestination)

        val isCancelled: Boolean
            get() = cancelled || nonWalkingLegs.isNotEmpty() &&
                    nonWalkingLegs.any {
                        it.cancelled ||
                        it.origin.cancelled ||
                        it.destination?.cancelled ?: false
                    }

        /**
         * Both flags expect a non-empty leg list, because first() and last() throw on an empty
         * one. The same applies to a leg whose stops list is present but empty. The trip endpoint,
         * the leg endpoint and the first or last intermediate stop are all flagged, so
         * actualOrigin()/actualDestination() still resolve to a flagged stop after they substitute
         * that intermediate stop.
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
         * This clears exactly the set of stops that manageCurrentPosition flags, so it also needs
         * at least one leg. With a single leg, first and last are the same leg and it is cleared
         * twice with no further effect. Returns this so calls can be chained.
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
            return "${origin.name} -> ${destination.name} / ${origin.rtOrDateTime?.formatTechnicalDateTime()}"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Every constructor field takes part here, including createdAt, so the same connection
            // created at a different time compares unequal. hashCode uses the same fields to stay
            // consistent with this.
            if (javaClass != other?.javaClass) return false

            other as Trip

            if (origin != other.origin) return false
            if (destination != other.destination) return false
            if (legList != other.legList) return false
            if (duration != other.duration) return false
            if (rtDuration != other.rtDuration) return false
            if (cancelled != other.cancelled) return false
            if (noteList != other.noteList) return false
            if (serviceDays != other.serviceDays) return false
            if (ctxRecon != other.ctxRecon) return false
            if (price != other.price) return false
            if (saverTicket != other.saverTicket) return false
            if (uuid != other.uuid) return false
            if (transferCount != other.transferCount) return false
            if (createdAt != other.createdAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = origin.hashCode()
            result = 31 * result + destination.hashCode()
            result = 31 * result + legList.hashCode()
            result = 31 * result + (duration?.hashCode() ?: 0)
            result = 31 * result + (rtDuration?.hashCode() ?: 0)
            result = 31 * result + cancelled.hashCode()
            result = 31 * result + (noteList?.hashCode() ?: 0)
            result = 31 * result + (serviceDays?.hashCode() ?: 0)
            result = 31 * result + ctxRecon.hashCode()
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (saverTicket?.hashCode() ?: 0)
            result = 31 * result + (uuid?.hashCode() ?: 0)
            result = 31 * result + (transferCount?.hashCode() ?: 0)
            result = 31 * result + createdAt.hashCode()
            return result
        }
    }

    @Parcelize
    data class LegList(
            @SerializedName("Leg") val legs: MutableList<Leg>
    ) : Parcelable

    @Parcelize
    data class NoteList(
            @SerializedName("Note") val notes: List<Note>?
    ) : Parcelable

    @Parcelize
    data class ServiceDays(
            @SerializedName("planningPeriodBegin") val beginPeriod: String,
            @SerializedName("planningPeriodEnd") val endPeriod: String,
            @SerializedName("regularServiceDays") val regularDays: List<String>?,
            @SerializedName("irregularServiceDays") val irregularDays: List<String>?,
            @SerializedName("regularExcludeDates") val regularExcludeDates: List<String>?,
            @SerializedName("specialServiceDays") val specialDays: List<String>?,
            @SerializedName("specialExcludeDates") val specialExcludeDates: List<String>?
    ) : Parcelable

    @Parcelize
    class Stop(
            val lid: String,
            val name: String,
            val dateTime: Long?,
            val time: String?,
            val rtTime: String?,
            val date: String?,
            val rtDate: String?,
            val track: String?,
            val rtTrack: String?,
            private val transport: String?,
            val x: String?,
            val y: String?,
            val type: String?,
            val cancelled: Boolean
    ) : Parcelable {

        var isCurrentPosition = false

        fun setCurrentPosition(): Stop {
            isCurrentPosition = true
            return this
        }

        fun removeCurrentPosition(): Stop {
            isCurrentPosition = false
            return this
        }

        val coordinate: Coordinate?
            get() {
                // Coordinates arrive scaled by 1,000,000, e.g. "47378000" becomes 47.378. Zero on
                // either axis counts as having no position and returns null.
                val unProjectedX = x.toDoubleOrDefault(0.0) / 1000000
                val unProjectedY = y.toDoubleOrDefault(0.0) / 1000000
                if (unProjectedX == 0.0 || unProjectedY == 0.0) return null

                return Coordinate(unProjectedX, unProjectedY)
            }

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
                // Keeps the first two characters, trimmed, e.g. "IR 15" gives "IR". A missing
                // transport gives "".
                return transport?.take(2)?.trim() ?: ""
            }
    }

    @Parcelize
    class Leg(
            @SerializedName("Origin") val origin: Stop,
            @SerializedName("Destination") val destination: Stop?,
            @SerializedName("Stops") private val stopList: Stops?,
            @SerializedName("SFrInfo") val classes: SFrInfo?,
            @SerializedName("dist") val dist: Int?,
            @SerializedName("Duration") val duration: IsoDuration,
            @SerializedName("rtDuration") val rtDuration: IsoDuration?,
            @SerializedName("transportation") val transportation: Transportation?,
            val cancelled: Boolean,
            val direction: String?,
            val riskLevel: String?,
            val otherDataLayer: String?,
            val type: LegType?,

            val objectId: String?,
            val name: String?,
            val category: String?
    ) : Parcelable {

        val stops: List<Stop?>?
            get() = stopList?.stops

        /**
         * When the origin stands for the user's position, the first intermediate stop is used in
         * its place. It falls back to the origin itself when stops is null or its first entry is
         * null.
         */
        fun actualOrigin() = origin.run { if (isCurrentPosition) stops?.first() ?: this else this }

        val originName: String
            get() {
                return actualOrigin().let {
                    if (it.isCurrentPosition) {
                        // A stop still flagged after resolution is shown with the localized "your
                        // position" text instead of its name.
                        getContext().getString(R.string.general_your_position)
                    } else {
                        it.name
                    }
                }
            }

        /**
         * This mirrors actualOrigin() with the last intermediate stop. It returns null when the
         * leg has no destination.
         */
        fun actualDestination() = destination?.run { if (isCurrentPosition) stops?.last() ?: this else this }

        fun findStopByLid(lid: String?): Stop? {
            // Intermediate stops are searched before the endpoints. A null lid matches no stop and
            // yields null.
            return stops?.find { it?.lid == lid } ?: when (lid) {
                origin.lid -> origin
                destination?.lid -> destination
                else -> null
            }
        }

        val destinationName: String
            get() {
                // A leg without a destination gets an empty name.
                return actualDestination()?.let {
                    if (it.isCurrentPosition) {
                        getContext().getString(R.string.general_your_position)
                    } else {
                        it.name
                    }
                } ?: ""
            }

        val coordinateOrigin: Coordinate
            get() {
                val originLocation = actualOrigin().location
                // This never returns null. A stop without a position yields an empty coordinate.
                return if (originLocation == null) Coordinate.createEmptyCoordinate() else Coordinate(originLocation)
            }

        val coordinateDestination: Coordinate
            get() {
                val destinationLocation = actualDestination()?.location
                return if (destinationLocation == null) Coordinate.createEmptyCoordinate() else Coordinate(destinationLocation)
            }

        val durationText: String
            get() {
                if (classes?.freq?.maxC != null) {
                    val durationMin = duration.value?.time()?.toIntOrNull()
                    val delayText = rtDuration?.value
                            ?.takeIf { it != durationMin }
                            ?.let { delta -> { delta } }
                            ?.delayString?.asDurationString?.let { "+$it" }

                    return classes.freq.run { "$minC-${classes.freq.maxC} Min." + delayText?.let { " / $delayText" }.orEmpty() }
                } else {
                    return listOfNotNull(rtDuration?.value, duration.value).joinToString(separator = " + ") { it.asDurationString }
                }
            }

        val staticDuration: String
            get() {
                if (classes?.freq?.maxC != null) {
                    // Frequency-based legs show a range, e.g. minC "5" and maxC "10" give "5-10
                    // Min.".
                    return classes.freq.run { "$minC-${classes.freq.maxC} Min." }
                } else {
                    // Without frequency data the planned duration is shown, or "" when it is
                    // missing.
                    return duration.value?.asDurationString ?: ""
                }
            }

        fun getNicePrognosisText(originalText: String = duration.value.asDurationString): String {
            return getContext().getString(R.string.timetable_stop_duration_text, duration.value.asDurationString,
                    listOfNotNull(rtDuration?.value).joinToString(" + ") { it.asDurationString })
        }

        private val niceDestinationRtTime: String?
            get() {
                return listOf(duration.value, rtDuration?.value?.takeIf { it != duration.value })
                        .mapNotNull { it?.asDurationString }
                        .joinToString(" / ")
            }

        operator fun contains(stop: Stop): Boolean {
            // Stops are matched by lid only, against intermediate stops, destination and origin.
            return (stops?.any { it?.lid == stop.lid } ?: false)
                    || (destination?.let { it.lid == stop.lid } ?: false || stop.lid == origin.lid)
        }

        val isLegWalking: Boolean
            get() = type == LegType.WALK || type == LegType.GIS_FOOT

        // ID for journey / transport
        private val jid: String
            get() {
                val id = transportation?.ids?.id
                // A transport id longer than 6 characters loses its first 2 and last 4 characters,
                // e.g. "ab12345wxyz" becomes "12345". Shorter or missing ids fall back to the same
                // form as tid.
                if (id != null && id.length > 6) {
                    return id.substring(2, id.length - 4)
                }

                return destination?.run { "${dateTime}_$lid" } ?: origin.run { "${dateTime}_$lid" }
            }

        // ID for trip part / leg
        private val tid: String
            get() = destination?.run { "${dateTime}_$lid" } ?: origin.run { "${dateTime}_$lid" }

        val validationId: String
            get() = jid + "_" + tid

        val transportSortKey: String
            get() {
                val transportName = transportButLine ?: transportNumber ?: type?.name
                // Leading characters that are neither letters nor digits are dropped, e.g. "*12"
                // becomes "12". If neither a class letter nor a number exists, the type name (e.g.
                // "WALK") is used.
                return transportName?.replace(Regex("^[^a-zA-Z0-9]*"), "") ?: ""
            }

        private val transportButLine: String?
            get() {
                return when {
                    transportation?.productClass == TransportType.TRAM -> "T"
                    transportation?.productClass == TransportType.BUS -> "B"
                    transportation?.productClass == TransportType.BUS_RAILWAY -> "B"
                    classes?.class_ == "5" || classes?.class_ == "1" -> "S"
                    else -> null
                }
            }

        val lineColorName: String?
            get() {
                return when {
                    transportButLine == null -> {
                        return when (classes?.class_ ?: "") {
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
    }
}

@Parcelize
data class Note(
        val key: String,
        val priority: String?,
        val globalPriority: String?,
        val value: String?
) : Parcelable

enum class TransportType  {
    /**
     * Gson maps these wire codes to the constants.
     */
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
     * This when is exhaustive without else, so every new constant needs its own icon branch here.
     */
    val iconRes: Int? = when(this) {
        METRO -> R.drawable.ic_planner_metro
        TRAIN -> R.drawable.ic_planner_train
        TRAM, TRAM_TOURIST -> R.drawable.ic_planner_tram
        BUS, BUS_RAILWAY -> R.drawable.ic_planner_bus
        BUS_NIGHT -> R.drawable.ic_planner_bus_night
        BOAT -> R.drawable.ic_planner_boat
    }
}

val Leg.destinationArrival: String?
    get() = destination?.rtTime ?: destination?.time

val Leg.destinationArrivalLabel: Int?
    get() = destination?.rtTime?.let { R.string.general_estimated } ?: (R.string.general_scheduled)


@Parcelize
data class Stops(val stops: List<Stop?>?) : Parcelable

@Parcelize
data class Note_(
        val key: String?,
        val priority: String?,
        val globalPriority: String?,
        val value: String?
) : Parcelable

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
            // Only the first product decides the class.
            return products?.firstOrNull()?.productCode?.transformToEnum()
        }

    val lines: Array<String?>
        get() {
            // The set removes duplicate products before their names are parsed. The product code
            // is stripped as a prefix, e.g. code "B" with name "B 31" gives "31". Names starting
            // with "z/" are left out.
            return setOf(*products?.toTypedArray() ?: arrayOf())
                    .mapNotNull { it?.name?.drop(it.productCode?.length ?: 0)?.trim() }
                    .filterNot { it.startsWith("z/") }
                    .flatMap { line ->
                        val lastChar = line.lastOrNull()
                        when {
                            // A combined label such as "12/14)" is split into "12)" and "14)",
                            // each keeping the closing parenthesis. Labels containing ':' stay
                            // whole.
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
}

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

@Parcelize
data class Product(
        val icon: String?,
        val name: String?,
        @SerializedName("class") val productCode: String?
) : Parcelable

@Parcelize
data class SFrInfo(
        @SerializedName("Classes") val classes: Classes,
        @SerializedName("Freq") val freq: Freq,
        @SerializedName("Occup") val occup: String?,
        val ottCode: String?,
        val plannedStatus: String?
) : Parcelable

@Parcelize
data class Classes(
        @SerializedName("class") val class_: String?,
        @SerializedName("class2") val class2: String?
) : Parcelable

@Parcelize
data class Freq(
        @SerializedName("minC") val minC: String?,
        @SerializedName("maxC") val maxC: String?,
        val delay: String?
) : Parcelable
