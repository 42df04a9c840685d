package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import androidx.annotation.Keep
import ch.mnc.zvv.oneapp.api.hafas.Ref
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import util.StringUtils

/**
 * Keep stops code shrinking from renaming these fields, which Gson reads by reflection.
 */
@Parcelize
@Keep
data class TripResponse(
    @SerializedName("Trip")
    val trips: List<Trip>,
    val scrB: String = "",
    val scrF: String = "",
    val asyncPricesId: String? = null,
    val asyncPricesDelay: Long? = null
) : Parcelable {

    @Parcelize
    @Keep
    data class Color(val hex: String) : Parcelable

    @Parcelize
    @Keep
    data class CrdElement(
        val crd: List<Double>?,
        val dim: Int
    ) : Parcelable

    @Parcelize
    @Keep
    data class Freq(val journey: List<FreqJourney>?) : Parcelable {
        // Departure time at the first stop of each alternative journey
        val alternativeDepartures: List<String>
            get() = journey?.mapNotNull { j ->
                val s = j.stops?.firstOrNull()
                // Journeys with no first stop or no departure time there are skipped by
                // mapNotNull. A null journey list gives an empty list, so callers never see null.
                s?.depTime?.let { StringUtils.dropLast(3, it) }
            }.orEmpty()
    }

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
         * Null when the response had no Stops object.
         */
        val stops
            get() = stopList?.stops
    }

}
