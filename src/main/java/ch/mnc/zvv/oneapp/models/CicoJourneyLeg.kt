/*
 * One station stop of a journey, parceled as its time, pedestrian flag and name in a fixed order
 * that CREATOR reads back.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class CicoJourneyLeg(
    val time: String?,
    val pedestrian: Boolean,
    val stationName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CicoJourneyLeg> = object : Parcelable.Creator<CicoJourneyLeg> {
            override fun createFromParcel(parcel: Parcel): CicoJourneyLeg {
                return CicoJourneyLeg(
                    time = parcel.readString(),
                    pedestrian = parcel.readInt() != 0,
                    stationName = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CicoJourneyLeg?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeInt(if (pedestrian) 1 else 0)
        dest.writeString(stationName)
    }
}
