package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.api.hafas.Ref
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.loadTimetableOptions
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripResponse(
    @SerializedName("Trip")
    val trips: List<Trip>,
    val scrB: String? = null,
    val scrF: String? = null,
    val asyncPricesId: String? = null,
    val asyncPricesDelay: Long? = null,
) : Parcelable {

    @Parcelize
    data class GisRef(val ref: String) : Parcelable

    @Parcelize
    data class GisRoute(
        val polylineGroup: PolylineGroup? = null,
    ) : Parcelable

    @Parcelize
    data class Leg(
        @SerializedName("Origin")
        val origin: Stop,
        @SerializedName("Destination")
        val destination: Stop? = null,
        val type: LegType,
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
    ) : Parcelable {
        /**
         * Yields an empty list rather than null when the leg has no notes or the notes carry no
         * attribute entries.
         */
        val attributesNotes: List<AttributesNotes> get() = noteList?.attributesNotes ?: emptyList()
    }

    enum class LegType {
        JNY, WALK, TRSF, DEVI, GIS_FOOT, GIS_BIKE, GIS_PARK, GIS_KISS, GIS_TAXI,
        __PSEUDO_INTERMEDIARY_STOP, __PSEUDO_CONNECTION_LEG, __PSEUDO_END_LEG
    }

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
         * Keys are matched as exact strings, so the same color written in lower case or with an
         * alpha part gets no replacement.
         */
        private val barrierFreeBackgrounds get() = mapOf("#FFCC00" to "#A66B00")

        private val barrierFreeTextColors get() = mapOf("#FFCC00" to "#FFFFFF")

        val foregroundColorHex: String?
            get(): String? {
                val regColor = foregroundColor?.hex
                // The text color is looked up by the background hex, not the foreground: on a
                // #FFCC00 background the text becomes #FFFFFF whatever foreground color was
                // supplied.
                val replColor = barrierFreeTextColors[backgroundColor?.hex]
                // The contrast option is loaded again on every read, so toggling it takes effect
                // without rebuilding the icon; without a table entry the regular color is kept.
                return if (barrierFreeColors) replColor ?: regColor
                else regColor
            }
        val backgroundColorHex: String? get() {
            val regColor = backgroundColor?.hex
            // Looked up by the icon's own background hex, so #FFCC00 becomes #A66B00; every other
            // color passes through unchanged.
            val replColor = barrierFreeBackgrounds[regColor]
            return if (barrierFreeColors) replColor ?: regColor
            else regColor
        }
        val borderColorHex: String? get() {
            val regColor = borderColor?.hex
            // Borders share the background table, so a #FFCC00 border darkens the same way as a
            // #FFCC00 background.
            val replColor = barrierFreeBackgrounds[regColor]
            return if (barrierFreeColors) replColor ?: regColor
            else regColor
        }
    }

    @Parcelize
    data class Product(
        @SerializedName("icon")
        val icon: Icon,
        val name: String? = null,
    ) : Parcelable

    @Parcelize
    data class StopList(
        @SerializedName("Stop")
        val stops: List<Stop>,
    ) : Parcelable

    @Parcelize
    data class NoteList(
        @SerializedName("Note")
        val notes: List<Note> = emptyList(),
        @SerializedName(value = "AttributesNotes", alternate = ["AttributeNotes"])
        val attributesNotes: List<AttributesNotes>? = null,
    ) : Parcelable

    @Parcelize
    data class Stop(
        @SerializedName("extId")
        val stationId: String? = null,
        @SerializedName("name")
        val stationName: String,
        val type: StopType? = null,
        val time: String? = null,
        val date: String? = null,
        val rtTime: String? = null,
        val rtDate: String? = null,
        val dateTime: DateTime? = null,
        val rtDateTime: DateTime? = null,
        val track: String? = null,
        val rtTrack: String? = null,
        val routeIdx: Int? = 0,
        val direction: String? = null,
    ) : Parcelable

    @Parcelize
    data class MessageList(
        @SerializedName("Message")
        val messages: List<Message>,
    ) : Parcelable

    @Parcelize
    data class Freq(
        val duration: IsoDuration,
        val minC: Int? = null,
        val maxC: Int? = null,
        val idx: Int? = null,
        val numCycles: Int? = null,
    ) : Parcelable
}

@Parcelize
enum class StopType : Parcelable {
    NODE, ADR, POI,
    __PSEUDO_START,
}

@Parcelize
data class AttributesNotes(
    val txtS: String,
    val txtN: String,
    @SerializedName("icon")
    val icon: TripResponse.Icon? = null,
) : Parcelable
