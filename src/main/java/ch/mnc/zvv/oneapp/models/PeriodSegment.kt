/*
 * Represents a length of time as a count and a unit, and can convert it to milliseconds, format it
 * for display and pass it through a Parcel. The parcel stores the unit by its enum name, so
 * reading depends on the same write order and on unchanged constant names.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class PeriodSegment(
    val durationValue: Int,
    val durationUnit: DurationUnit,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(durationValue)
        dest.writeString(durationUnit.name)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeriodSegment> {
            override fun createFromParcel(parcel: Parcel) = PeriodSegment(
                durationValue= parcel.readInt(),
                durationUnit= DurationUnit.valueOf(parcel.readString()!!),
            )
            override fun newArray(size: Int) = arrayOfNulls<PeriodSegment>(size)
        }

        /**
         * Takes the unit's serialized name, unlike the parcel, which uses the enum constant name.
         */
        fun build(durationValue: Int, durationUnit: String) = PeriodSegment(durationValue, DurationUnit.fromSerializedName(durationUnit))
    }



    // Duration in milliseconds; a month counts as 31 days, a year as 365 days
    fun duration(): Long = durationValue * when (durationUnit) {
        DurationUnit.MINUTE -> 60000L
        DurationUnit.HOUR -> 3600000L
        DurationUnit.DAY -> 86400000L
        // 31 days × 86400000 ms, so 2 MONTH gives 5356800000.
        DurationUnit.MONTH -> 2678400000L
        DurationUnit.YEAR -> 31536000000L
    }

    fun display(): String = "%d %s".format(durationValue, durationUnit.displayValue)
}
