/*
 * Represents a transit stop or other located place in three ways: as a Room row in the Stop table,
 * as a Parcelable passed between Android components, and as the source of map marker icons and
 * their accessibility labels. The constructor properties, plus favoriteAt and lastUsed, are
 * persisted, while the @Ignore fields live only in memory. Identity rests only on didok, which
 * both equals and hashCode use. The companion Parceler writes and reads fields in one fixed order,
 * and type falls back to STOP when optionalType is null, which steers the marker and search id
 * logic.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.integration.R

import com.google.gson.Gson

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import text.search.SearchResult

// The Stop table and its column names
private const val TABLE_NAME = "Stop"
private const val IS_ZVV = "isZvv"
private const val IS_ZPASS = "isZpass"
private const val IS_ZONE_110 = "isZone110"
private const val IS_ZONE_120 = "isZone120"
private const val NAME_WITHOUT_ACCENTS = "nameWithoutAccents"
private const val HAFAS_ID = "hafasId"
private const val COUNT_USAGE = "countUsage"
private const val TRANSPORT_MEANS = "transportMeans"
/**
 * The optionalType property is stored under the column named "type", so the column name differs
 * from the Kotlin property name.
 */
private const val OPTIONAL_TYPE = "type"
private const val CAT_OUT = "catOut"
private const val FAVORITE_AT = "favoriteAt"
private const val LAST_USED_AT = "lastUsed"

/**
 * The custom Parceler in the companion replaces the generated parcel code, so only the fields it
 * writes survive a round trip.
 */
@Parcelize
@Entity(tableName = TABLE_NAME)
data class Stop(
    @PrimaryKey val didok: Int,
    var name: String,
    var latitude: Double,
    var longitude: Double,
    @ColumnInfo(name = IS_ZVV) var isZvv: Boolean,
    @ColumnInfo(name = IS_ZPASS) var isZpass: Boolean,
    @ColumnInfo(name = IS_ZONE_110) var isZone110: Boolean,
    @ColumnInfo(name = IS_ZONE_120) var isZone120: Boolean,
    @ColumnInfo(name = NAME_WITHOUT_ACCENTS) var nameWithoutAccents: String,
    @ColumnInfo(name = HAFAS_ID) var hafasId: String? = null,
    @ColumnInfo(name = COUNT_USAGE) var countUsage: Int = 0,
    @ColumnInfo(name = TRANSPORT_MEANS) var transportMeans: TransportMeans? = null,
    @ColumnInfo(name = OPTIONAL_TYPE) var optionalType: CoordLocationType? = null,
    @ColumnInfo(name = CAT_OUT) var catOut: String? = null
) : Parcelable {

    @Ignore
    var distance: Int? = null

    @Ignore
    var isCurrentLocation: Boolean = false

    @Ignore
    var isRefinable: Boolean = false

    /**
     * Although declared in the class body, this is still a Room column; it is neither a
     * constructor parameter nor parcelled, so it resets to null after unparcelling.
     */
    @ColumnInfo(name = FAVORITE_AT)
    var favoriteAt: Long? = null

    @ColumnInfo(name = LAST_USED_AT)
    var lastUsed: Long? = null

    @Ignore
    var result: SearchResult? = null

    /**
     * Stops are compared by didok; a didok of 0 on either side cannot be compared reliably.
     */
    override fun equals(other: Any?): Boolean {
        // For a null or non-Stop argument the safe cast yields null, null != 0 passes, and the
        // next line returns false. Two stops with didok 5 are equal, a stop with didok 5 against a
        // String is not, and any comparison where either side has didok 0 throws.
        if (didok != 0 && (other as? Stop)?.didok != 0) {
            return (other as? Stop)?.didok == didok
        }
        throw IllegalArgumentException("Trying to compare a stop with didok=0. Didok is the way to compare for equality so this would not be reliable.")
    }

    @get:DrawableRes
    val markerSelected: Int get() {
        // A marker defined by the location type wins over every transport-based icon; the when
        // below only runs when it is null.
        type.marker?.let {
            return it
        }

        // A null transportMeans, or any value not listed, ends in the train icon.
        return when (transportMeans) {
            TransportMeans.Bus -> R.drawable.ic_marker_bus_selected
            TransportMeans.Night -> R.drawable.ic_marker_night_selected
            TransportMeans.Boat -> R.drawable.ic_marker_boat_selected
            // Within trams, catOut "M" selects the metro icon instead of the tram icon.
            TransportMeans.Tram -> if (catOut == "M") R.drawable.ic_marker_metro_selected else R.drawable.ic_marker_tram_selected
            TransportMeans.Mountain -> {
                // Mountain stops pick their icon by catOut, and any other value, including null,
                // falls back to the funicular icon.
                when (catOut) {
                    "CC" -> R.drawable.ic_marker_rack_railway_selected
                    "GB" -> R.drawable.ic_marker_gondola_selected
                    "PB" -> R.drawable.ic_marker_cable_car_selected
                    "SL" -> R.drawable.ic_marker_chairlift_selected
                    else -> R.drawable.ic_marker_funicular_selected
                }
            }

            else -> R.drawable.ic_marker_train_selected
        }
    }

    @get:StringRes
    val markerSelectedAccessibility: Int get() {
        // Only STOP-typed locations get transport-specific labels; every other type reads as an
        // address.
        return if (type == CoordLocationType.STOP) {
            when (transportMeans) {
                TransportMeans.Bus -> R.string.marker_bus_selected_accessibility
                TransportMeans.Night -> R.string.marker_night_selected_accessibility
                TransportMeans.Boat -> R.string.marker_boat_selected_accessibility
                TransportMeans.Tram -> R.string.marker_tram_selected_accessibility
                TransportMeans.Mountain -> R.string.marker_mountain_selected_accessibility
                else -> R.string.marker_train_selected_accessibility
            }
        } else {
            R.string.marker_address_selected_accessibility
        }
    }

    @get:DrawableRes
    val markerUnselected: Int get() {
        type.marker?.let {
            return it
        }
        // Mirrors markerSelected branch for branch with the unselected drawables, so the two must
        // be kept in step when a transport means is added.
        return when (transportMeans) {
            TransportMeans.Bus -> R.drawable.ic_marker_bus
            TransportMeans.Night -> R.drawable.ic_marker_night
            TransportMeans.Boat -> R.drawable.ic_marker_boat
            TransportMeans.Tram -> if (catOut == "M") R.drawable.ic_marker_metro else R.drawable.ic_marker_tram
            TransportMeans.Mountain -> {
                when (catOut) {
                    "CC" -> R.drawable.ic_marker_rack_railway
                    "GB" -> R.drawable.ic_marker_gondola
                    "PB" -> R.drawable.ic_marker_cable_car
                    "SL" -> R.drawable.ic_marker_chairlift
                    else -> R.drawable.ic_marker_funicular
                }
            }

            else -> R.drawable.ic_marker_train
        }
    }

    @get:StringRes
    val markerUnselectedAccessibility: Int get() {
        return if (type == CoordLocationType.STOP) {
            when (transportMeans) {
                TransportMeans.Bus -> R.string.marker_bus_accessibility
                TransportMeans.Night -> R.string.marker_night_accessibility
                TransportMeans.Boat -> R.string.marker_boat_accessibility
                TransportMeans.Tram -> R.string.marker_tram_accessibility
                TransportMeans.Mountain -> R.string.marker_mountain_accessibility
                else -> R.string.marker_train_accessibility
            }
        } else {
            R.string.marker_address_accessibility
        }
    }

    /**
     * The hafasId is preferred as the search key, with the didok as text as the fallback;
     * didokOnlyStop sets hafasId to that same text, so both paths give the same key for such
     * stops.
     */
    val searchId get() =
        type.searchIdFromType(hafasId ?: didok.toString(), name, latitude, longitude)

    val type: CoordLocationType
        get() = optionalType ?: CoordLocationType.STOP

    /**
     * Hashes only didok so that stops equal under equals also hash equally.
     */
    override fun hashCode(): Int {
        return didok.hashCode()
    }

    /**
     * Checks membership in a fixed id set; a null hafasId is never in it, so the result is false.
     */
    fun isZurichLakeBoatStop(): Boolean =
        hafasId in zurichLakeBoatStopIds

    companion object : Parceler<Stop> {
        override fun create(parcel: Parcel): Stop {
            // Reads must follow exactly the order of Stop.write below; changing one side without
            // the other shifts every later field, and the non-null reads of name and
            // nameWithoutAccents throw if a null lands there.
            val didok = parcel.readInt()
            val name = parcel.readString()!!
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            // Booleans travel as ints, 1 for true and 0 for false; any other int reads as false.
            val isZvv = parcel.readInt() == 1
            val isZpass = parcel.readInt() == 1
            val isZone110 = parcel.readInt() == 1
            val isZone120 = parcel.readInt() == 1
            val nameWithoutAccents = parcel.readString()!!
            val hafasId = parcel.readString()
            val countUsage = parcel.readInt()
            // Gson carries the enum as a JSON string; a null enum is written as "null" and reads
            // back as null.
            val transportMeans = Gson().fromJson(parcel.readString(), TransportMeans::class.java)
            val optionalType = Gson().fromJson(parcel.readString(), CoordLocationType::class.java)
            val isCurrentLocation = parcel.readInt() == 1
            val catOut = parcel.readString()
            return Stop(
                didok, name, latitude, longitude, isZvv, isZpass, isZone110, isZone120, nameWithoutAccents,
                hafasId, countUsage, transportMeans, optionalType, catOut
            ).apply {
                // isCurrentLocation is not a constructor parameter, so it is set on the new object
                // after construction.
                this.isCurrentLocation = isCurrentLocation
            }
        }

        override fun Stop.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(didok)
            parcel.writeString(name)
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
            parcel.writeInt(if (isZvv) 1 else 0)
            parcel.writeInt(if (isZpass) 1 else 0)
            parcel.writeInt(if (isZone110) 1 else 0)
            parcel.writeInt(if (isZone120) 1 else 0)
            parcel.writeString(nameWithoutAccents)
            parcel.writeString(hafasId)
            parcel.writeInt(countUsage)
            parcel.writeString(Gson().toJson(transportMeans))
            parcel.writeString(Gson().toJson(optionalType))
            // isCurrentLocation sits between optionalType and catOut, and create must read it in
            // that same position.
            parcel.writeInt(if (isCurrentLocation) 1 else 0)
            parcel.writeString(catOut)
        }

        /**
         * Builds a stop that carries only a didok, with empty names, zero coordinates and all
         * flags false. hafasId is set to the didok as text so searchId and isZurichLakeBoatStop
         * still have a key, and a didok of 0 here makes equals throw.
         */
        fun didokOnlyStop(didok: Int) =
            Stop(didok = didok, "", 0.0, 0.0, false, false, false, false, "", didok.toString())

        // Hafas ids of the boat stops on Lake Zurich
        private val zurichLakeBoatStopIds = setOf(
            "8503447", "8503446", "8503680", "8503683", "8503681", "8503653", "8503655", "8503657", "8503670", "8503659",
            "8503673", "8503661", "8503672", "8503660", "8503647", "8503663", "8503675", "8503648", "8503674", "8503665",
            "8503664", "8503651", "8503677", "8503667", "8503666", "8503669", "8503668", "8503671", "8505333", "8505332",
            "8510448", "8530822", "8503682"
        )
    }

}
