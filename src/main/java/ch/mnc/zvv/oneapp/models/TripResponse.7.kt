package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class TripResponse(
    val trips: List<Trip>,
    val scrB: String,
    val scrF: String,
    val asyncPricesId: String,
    val asyncPricesDelay: Long?
) : Parcelable {

    @Parcelize
    data class ServiceDays(val sDaysR: String?, val sDaysI: String?) : Parcelable

    enum class StopType {ADR, ST}

    /**
     * Parcelize writes every constructor property, private and var ones included, so all the
     * real-time fields survive parceling.
     */
    @Parcelize
    data class Stop (
        private var name: String,
        private val time: String?,
        private val rtTime: String?,
        val date: String?,
        private val rtDate: String?,
        private val track: String? = null,
        private val rtTrack: String? = null,
        val depTime: String? = null,
        private val rtDepTime: String? = null,
        val depTrack: String? = null,
        private val rtDepTrack: String? = null,
        val depDate: String? = null,
        private val rtDepDate: String? = null,
        val arrTime: String? = null,
        private val rtArrTime: String? = null,
        val arrDate: String? = null,
        private val rtArrDate: String? = null,
        private val type: StopType? = null,
        private val lon: Double? = null,
        private val lat: Double? = null,
        private val id: String? = null,
        @SerializedName("Notes") private var noteList: NoteList? = null,
        val alighting: Boolean? = null,
        private val trackNumber: String? = null,
        private val rtTrackNumber: String? = null,
        val didok: String? = null,
        private val extId: String? = null,
        val cancelled: Boolean = false,
        val cancelledDeparture: Boolean = false,
        val cancelledArrival: Boolean = false,
        private val mainMastExtId: String? = null,
        private var isCurrentlocation: Boolean? = null,
        private var hafasName: String? = null,
        private val routeIdx: Int? = null
    ):Parcelable
    {
        // Epoch milliseconds for date joined with time, read with the "yyyy-MM-dd HH:mm:ss"
        // pattern. Null when date is null. Only date is checked, so time must be set for the text
        // to match.
        val dateTime :Long? get() =
            date?.let {
                // A new formatter is built on each read, so no formatter is shared between calls.
                val formatter = createDateFormat("yyyy-MM-dd HH:mm:ss")
                val dateTime = formatter.parse("${date} ${time}")
                return dateTime?.time
            }
        // Arrival version of dateTime. Only arrDate decides whether parsing is tried.
        val arrDateTime :Long? get() = arrDate?.let {
            val formatter = createDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateTime = formatter.parse("${arrDate} ${arrTime}")
            return dateTime?.time
        }
        // Departure version, built from depDate and depTime.
        val depDateTime : Long? get() = depDate?.let {
            val formatter = createDateFormat("yyyy-MM-dd HH:mm:ss")
            val dateTime = formatter.parse("${depDate} ${depTime}")
            return dateTime?.time
        }

        // Null when the stop has no "Notes" entry.
        val baimNotes get() = noteList?.baimNotes
    }
}
