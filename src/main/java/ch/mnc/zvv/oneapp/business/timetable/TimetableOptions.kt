/*
 * Holds one set of timetable search settings as immutable flags plus two enum choices, and passes
 * it between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * must stay in step: each field is written and read back at the same position, with booleans as 1
 * or 0 and enums by name. The six transport flags are also exposed as one OptionsTransportMeans
 * object, built on demand, and equals and hashCode use that object instead of the single flags.
 * The companion object holds a string preference and the Parcelable CREATOR.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.models.OptionsTransportMeans

/**
 * With the defaults, optionsPrice and optionsBaim are on and all other flags are off, transfer
 * time is NORMAL and walk distance is TWO_THOUSAND, so TimetableOptions() gives that baseline.
 * Because equals and hashCode are overridden below, Kotlin does not generate its data-class
 * versions of them, but copy, toString and componentN are still generated.
 */
data class TimetableOptions(
    val optionsVia: Boolean = false,
    val optionsPrice: Boolean = true,
    val optionsBikeInfo: Boolean = false,
    val optionsBaim: Boolean = true,
    val optionsMobilityWithout: Boolean  = false,
    val optionsMobilityWith: Boolean = false,
    val optionsNoChange: Boolean = false,
    val optionsCheapest: Boolean = false,
    val optionsTransportMeansTrain: Boolean = false,
    val optionsTransportMeansTram: Boolean = false,
    val optionsTransportMeansBus: Boolean = false,
    val optionsTransportMeansNight: Boolean = false,
    val optionsTransportMeansBoat: Boolean = false,
    val optionsTransportMeansMountain: Boolean = false,
    val optionsMinimumTransferTime: TransferTimeSliderValue = TransferTimeSliderValue.NORMAL,
    val optionsWalkToFirstAndFromLastStop: WalkDistanceOption = WalkDistanceOption.TWO_THOUSAND,
    val optionsAccessibilityContrast: Boolean = false
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: fourteen ints, two enum
     * names, then one int, so any change on one side must be mirrored on the other. A null string
     * fails at !!, and a name that no longer exists in the enum makes valueOf throw
     * IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        TransferTimeSliderValue.valueOf(parcel.readString()!!),
        WalkDistanceOption.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    ) {
    }

    companion object {
        /**
         * Internal string property stored through StringPreference under the key "timetable
         * options".
         */
        internal var savedTimetableOptions by StringPreference("timetable options")
        //CREATOR DEFINITION
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimetableOptions> {
            // Rebuilds an instance by delegating to the private Parcel constructor.
            override fun createFromParcel(source: Parcel): TimetableOptions {
                return  TimetableOptions(source)
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<TimetableOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Builds a new OptionsTransportMeans on every access and passes the flags by position as
     * train, tram, bus, night, boat, mountain, so each call to equals or hashCode creates one.
     */
    val transportMeansOptions:
            OptionsTransportMeans
            //This is a computed value that builds a transport mean object from the transport means flags of this options object
    get(): OptionsTransportMeans {
        return OptionsTransportMeans(
            optionsTransportMeansTrain,
            optionsTransportMeansTram,
            optionsTransportMeansBus,
            optionsTransportMeansNight,
            optionsTransportMeansBoat,
            optionsTransportMeansMountain
        )
    }

    // The transport means flags are compared as one OptionsTransportMeans object
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableOptions) return false
        // optionsVia counts for equality but not for the hash, so two objects that differ only
        // there are unequal yet share a hash code, which the hashCode contract allows.
        if (optionsVia != other.optionsVia) return false
        if (optionsPrice != other.optionsPrice) return false
        if (optionsBikeInfo != other.optionsBikeInfo) return false
        if (optionsBaim != other.optionsBaim) return false
        if (optionsMobilityWithout != other.optionsMobilityWithout) return false
        if (optionsMobilityWith != other.optionsMobilityWith) return false
        if (optionsNoChange != other.optionsNoChange) return false
        if (optionsCheapest != other.optionsCheapest) return false
        if (transportMeansOptions != other.transportMeansOptions) return false
        if (optionsWalkToFirstAndFromLastStop != other.optionsWalkToFirstAndFromLastStop) return false
        if (optionsAccessibilityContrast != other.optionsAccessibilityContrast) return false
        return optionsMinimumTransferTime == other.optionsMinimumTransferTime
    }

    // optionsVia is not part of the hash
    override fun hashCode(): Int {
        // Folds the fields with the usual multiplier of 31. On the JVM, Boolean.hashCode gives
        // 1231 for true and 1237 for false, so with the defaults the fold starts at 1231 from
        // optionsPrice.
        var result = optionsPrice.hashCode()
        result = 31 * result + optionsBikeInfo.hashCode()
        result = 31 * result + optionsBaim.hashCode()
        result = 31 * result + optionsMobilityWithout.hashCode()
        result = 31 * result + optionsMobilityWith.hashCode()
        result = 31 * result + optionsNoChange.hashCode()
        result = 31 * result + optionsCheapest.hashCode()
        result = 31 * result + transportMeansOptions.hashCode()
        result = 31 * result + optionsMinimumTransferTime.hashCode()
        result = 31 * result + optionsWalkToFirstAndFromLastStop.hashCode()
        result = 31 * result + optionsAccessibilityContrast.hashCode()
        return result
    }

    /**
     * Nothing written to the parcel is a file descriptor, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes defines the parcel layout that the private constructor reads.
     * Enums are written by their constant name, so renaming a constant makes valueOf fail on
     * parcels written under the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.optionsVia) 1 else 0)
        dest.writeInt(if (this.optionsPrice) 1 else 0)
        dest.writeInt(if (this.optionsBikeInfo) 1 else 0)
        dest.writeInt(if (this.optionsBaim) 1 else 0)
        dest.writeInt(if (this.optionsMobilityWithout) 1 else 0)
        dest.writeInt(if (this.optionsMobilityWith) 1 else 0)
        dest.writeInt(if (this.optionsNoChange) 1 else 0)
        dest.writeInt(if (this.optionsCheapest) 1 else 0)
        dest.writeInt(if (this.optionsTransportMeansTrain) 1 else 0)
        dest.writeInt(if (this.optionsTransportMeansTram) 1 else 0)
        dest.writeInt(if (this.optionsTransportMeansBus) 1 else 0)
        dest.writeInt(if (this.optionsTransportMeansNight) 1 else 0)
        dest.writeInt(if (this.optionsTransportMeansBoat) 1 else 0)
        dest.writeInt(if (this.optionsTransportMeansMountain) 1 else 0)
        dest.writeString(this.optionsMinimumTransferTime.name)
        dest.writeString(this.optionsWalkToFirstAndFromLastStop.name)
        dest.writeInt(if (this.optionsAccessibilityContrast) 1 else 0)
    }
}
