/*
 * Holds eight on/off flags for the departure board options and moves them between processes as a
 * Parcelable. The six transport flags are also grouped into an OptionsTransportMeans through a
 * computed property. Instead of the data class defaults, equals and hashCode compare that grouped
 * value plus the direction and original search flags. Writing and reading the parcel rely on one
 * fixed field order that both sides must share.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.OptionsTransportMeans

data class DepartureOptions(
    val optionsDirection: Boolean = false,
    val optionsOriginalSearch: Boolean = false,
    val optionsTransportMeansTrain: Boolean = false,
    val optionsTransportMeansTram: Boolean = false,
    val optionsTransportMeansBus: Boolean = false,
    val optionsTransportMeansNight: Boolean = false,
    val optionsTransportMeansBoat: Boolean = false,
    val optionsTransportMeansMountain: Boolean = false
) : Parcelable {

    /**
     * Built fresh on each read from the six transport flags in train, tram, bus, night, boat,
     * mountain order; the direction and original search flags are not part of it.
     */
    val transportMeansOptions
        get() =
            OptionsTransportMeans(
                optionsTransportMeansTrain,
                optionsTransportMeansTram,
                optionsTransportMeansBus,
                optionsTransportMeansNight,
                optionsTransportMeansBoat,
                optionsTransportMeansMountain
            )

    companion object {
        // Kept in the companion, so one stored value is shared across the app rather than held per
        // instance.
        internal var savedDepartureOptions by StringPreference("departure options")

        @JvmField
        val CREATOR: Parcelable.Creator<DepartureOptions> = object : Parcelable.Creator<DepartureOptions> {
            override fun createFromParcel(parcel: Parcel): DepartureOptions {
                // Arguments follow the order writeToParcel writes them, and any nonzero int reads
                // as true, so a parcel of 0,0,0,0,1,0,0,0 yields only the bus flag set.
                return DepartureOptions(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DepartureOptions?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag is written as 1 or 0 in constructor order; adding, removing or reordering a field
     * here without the same change in createFromParcel shifts every later flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (optionsDirection) 1 else 0)
        dest.writeInt(if (optionsOriginalSearch) 1 else 0)
        dest.writeInt(if (optionsTransportMeansTrain) 1 else 0)
        dest.writeInt(if (optionsTransportMeansTram) 1 else 0)
        dest.writeInt(if (optionsTransportMeansBus) 1 else 0)
        dest.writeInt(if (optionsTransportMeansNight) 1 else 0)
        dest.writeInt(if (optionsTransportMeansBoat) 1 else 0)
        dest.writeInt(if (optionsTransportMeansMountain) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepartureOptions) return false

        if (transportMeansOptions != other.transportMeansOptions) return false
        if (optionsDirection != other.optionsDirection) return false
        if (optionsOriginalSearch != other.optionsOriginalSearch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = optionsDirection.hashCode()
        result = 31 * result + transportMeansOptions.hashCode()
        result += optionsOriginalSearch.hashCode()
        return result
    }

}
