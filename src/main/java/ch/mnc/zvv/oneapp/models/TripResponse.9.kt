package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.zurichTimeZone
import ch.mnc.zvv.oneapp.integration.R
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.ui.support.UiHelpers
import text.StringUtils

@Parcelize
public data class TripResponse(
    val trips: List<Trip>,
    val scrB: String,
    val scrF: String,
    val asyncPricesId: String,
    val asyncPricesDelay: Long?
) : Parcelable {

    /**
     * Trips without a uuid give null entries, so positions match trips.
     */
    private val tripsIds: List<String?>
    get() {
        return trips.map { it.uuid }
    }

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
         * Keeps the first note per key across all stops, then drops notes that map to no legend.
         */
        val accessibilityLegends: List<TimetableLegend>
            get() = getLegs()
                .flatMap { it.stops.orEmpty() }
                .flatMap { it.baimNotes.orEmpty() }
                .distinctBy { it.key }
                .mapNotNull { TimetableLegend.from(it, true) }

        val attributesNotes: List<AttributesNotes>
            get() = getLegs().flatMap { leg -> leg.attributesNotes }.distinctBy { it.key }

        /**
         * The real-time departure is preferred over the timetable time. Without a JNY leg, the
         * time and origin parts are empty but the arrow and destination remain.
         */
        val calendarEntryTitle
            get(): String {
                val depLeg = getLegs().find { it.type == LegType.JNY }
                val shortTime = depLeg?.origin?.rtTime?.let { StringUtils.shortenTime(3, it) }
                    ?: depLeg?.origin?.time?.let { StringUtils.shortenTime(3, it) } ?: ""
                val depType = depLeg?.origin?.name ?: ""
                return "$shortTime $depType \u2192 ${destination.name}"
            }

        /**
         * Only the very first leg counts, so a walk after the first leg gives null.
         */
        fun getDepartureWalkingLeg(): Leg? {
            val firstLeg = getLegs().firstOrNull()
            return if (firstLeg != null && firstLeg.type == LegType.WALK) {
                firstLeg
            } else {
                null
            }
        }

        /**
         * Throws NoSuchElementException when there are no legs or every leg is a walk, and so do
         * the header origin and origin-time getters.
         */
        fun getFirstNonWalkLeg(): Leg {
            val nonWalkingLegs = getNonWalkingLegs()
            return nonWalkingLegs.first()
        }

        fun getHasHimMessage(): Boolean {
            if (getLegs().isEmpty()) {
                return false
            }
            return getLegs().any { it.hasHimMessages }
        }

        fun getHasRealTimeNotes(): Boolean {
            return getRealTimeNotes().isNotEmpty()
        }

        /**
         * Falls back to the last non-walk leg's origin when it has no destination.
         */
        fun getHeaderTripDestination(): String? {
            return getLastNonWalkLeg().destination?.nameHandlingCurrentPositionFlag
                ?: getLastNonWalkLeg().origin.nameHandlingCurrentPositionFlag
        }

        fun getHeaderTripOrigin(): String? {
            return getFirstNonWalkLeg().origin.nameHandlingCurrentPositionFlag
        }

        /**
         * Formats in the Zurich time zone whatever the device zone is, and needs the app context
         * for the pattern. Returns null when the first non-walk leg has no dateTime.
         */
        fun getHeaderTripOriginTime(): String? {
            val time = getFirstNonWalkLeg().origin.dateTime ?: return null
            return zurichTimeZone.createDateFormat(
                UiHelpers.requireAppContext().getString(R.string.timetable_date_time_format_extended)
            ).format(time)
        }

        /**
         * Throws NoSuchElementException when no leg is a non-walk leg, and so does
         * getHeaderTripDestination.
         */
        fun getLastNonWalkLeg(): Leg {
            val nonWalkingLegs = getNonWalkingLegs()
            return nonWalkingLegs.last()
        }

        fun getLegs(): List<Leg> {
            return legList.legs
        }

        fun getMessages(): Set<Message> {
            return getLegs().flatMap { it.messageList?.messages ?: emptyList() }.toSet()
        }

        fun getNonWalkingLegs(): List<Leg> {
            return getLegs().filter { it.type != LegType.WALK }
        }

        /**
         * Leg-level notes come first, then trip-level ones. Nothing is de-duplicated.
         */
        fun getRealTimeNotes(): List<Note> {
            val tripRealTimeNotes = noteList?.getRealTimeNotes() ?: emptyList()
            val legRealTimeNotes = getLegs().flatMap { leg -> leg.realTimeNotes }
            return legRealTimeNotes + tripRealTimeNotes
        }

        fun getRetryUnsharpNewRadius(): Note? {
            return noteList?.getRetryUnsharpNewRadius()
        }

        fun getRtOrDuration(): IsoDuration? {
            return rtDuration?: duration
        }


    }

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
    data class StopList(
        @SerializedName("Stop") val stops: List<Stop>
    ) : Parcelable

    enum class StopType {
        ADR,
        ST
    }

}
