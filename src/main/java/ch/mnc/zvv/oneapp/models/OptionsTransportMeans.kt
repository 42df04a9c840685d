/*
 * Holds six on/off transport filters and derives two forms from them: an integer filter that sums
 * a fixed value for each enabled mode, and a set of TransportMeans. Equality and hashing look only
 * at the six flags, so two instances with the same choices compare equal. Writing to and reading
 * from a Parcel keeps the flags as ints in constructor order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

class OptionsTransportMeans(
    val optionsTransportMeansTrain: Boolean = false,
    val optionsTransportMeansTram: Boolean = false,
    val optionsTransportMeansBus: Boolean = false,
    val optionsTransportMeansNight: Boolean = false,
    val optionsTransportMeansBoat: Boolean = false,
    val optionsTransportMeansMountain: Boolean = false
): Parcelable{

    // Bit values summed into productFilter
    private val zug = 34
    private val tram = 512
    private val bus = 64
    private val nacht = 256
    private val boat = 16
    private val mountain = 128

    /**
     * The fixed values share no bits (34 covers two), so the sum equals a bitwise OR; for example,
     * train and bus give 34 + 64 = 98, all six give 1010, and none gives 0.
     */
    val productFilter : Int
        get() {
            return listOf(
                if(this.optionsTransportMeansTrain) this.zug else 0,
                if(this.optionsTransportMeansTram) this.tram else 0,
                if(this.optionsTransportMeansBus) this.bus else 0,
                if(this.optionsTransportMeansNight) this.nacht else 0,
                if(this.optionsTransportMeansBoat) this.boat else 0,
                if(this.optionsTransportMeansMountain) this.mountain else 0
            ).sum()
        }

    /**
     * Adds one TransportMeans for each true flag; the set keeps the order from train to mountain
     * and is empty when every flag is false.
     */
    val transportMeansValue : Set<TransportMeans> get() {
        val train = TransportMeans.Train.takeIf { optionsTransportMeansTrain }
        val tram = TransportMeans.Tram.takeIf { optionsTransportMeansTram }
        val bus = TransportMeans.Bus.takeIf { optionsTransportMeansBus }
        val night = TransportMeans.Night.takeIf { optionsTransportMeansNight }
        val boat = TransportMeans.Boat.takeIf { optionsTransportMeansBoat }
        val mountain = TransportMeans.Mountain.takeIf { optionsTransportMeansMountain }

        return listOfNotNull(
            train, tram, bus, night, boat, mountain
        ).toSet()
    }

    override fun describeContents(): Int = 0

    /**
     * Written by hand because this is not a data class; without it, an instance read back from a
     * Parcel would never equal the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionsTransportMeans) return false

        if (optionsTransportMeansTrain != other.optionsTransportMeansTrain) return false
        if (optionsTransportMeansTram != other.optionsTransportMeansTram) return false
        if (optionsTransportMeansBus != other.optionsTransportMeansBus) return false
        if (optionsTransportMeansNight != other.optionsTransportMeansNight) return false
        if (optionsTransportMeansBoat != other.optionsTransportMeansBoat) return false
        if (optionsTransportMeansMountain != other.optionsTransportMeansMountain) return false

        return true
    }

    /**
     * Combines the six flag hashes with factor 31, so objects that are equal by equals get the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = optionsTransportMeansTrain.hashCode()
        result = result * 31 + optionsTransportMeansTram.hashCode()
        result = result * 31 + optionsTransportMeansBus.hashCode()
        result = result * 31 + optionsTransportMeansNight.hashCode()
        result = result * 31 + optionsTransportMeansBoat.hashCode()
        return result * 31 + optionsTransportMeansMountain.hashCode()
    }

    /**
     * Each flag is one int, 1 or 0, in constructor order; createFromParcel must read them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (optionsTransportMeansTrain) 1 else 0)
        dest.writeInt(if (optionsTransportMeansTram) 1 else 0)
        dest.writeInt(if (optionsTransportMeansBus) 1 else 0)
        dest.writeInt(if (optionsTransportMeansNight) 1 else 0)
        dest.writeInt(if (optionsTransportMeansBoat) 1 else 0)
        dest.writeInt(if (optionsTransportMeansMountain) 1 else 0)
    }
    companion object CREATOR : Parcelable.Creator<OptionsTransportMeans> {
        /**
         * Any nonzero int reads as true, and a changed order here would silently swap modes.
         */
        override fun createFromParcel(parcel: Parcel) = OptionsTransportMeans(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<OptionsTransportMeans?>(size)
    }
}
