/*
 * Parcelable choice between showing all zones and showing a list of zone ids. All writes and reads
 * its own single int marker and always returns the singleton, while @Parcelize generates the code
 * for Filtered.
 */
package ch.mnc.zvv.oneapp.business.map.models

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MapZonesFilter : Parcelable {

    object All : MapZonesFilter() {

        @JvmField
        val CREATOR = object : Parcelable.Creator<All> {
            override fun createFromParcel(p: Parcel) = p.run {
                // Reads the marker that writeToParcel writes, keeping the parcel position in step.
                readInt()
                All
            }

            override fun newArray(size: Int) = arrayOfNulls<All>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeInt(1)
        }
    }

    @Parcelize
    data class Filtered(val zones: List<Int>) : MapZonesFilter()

    companion object
}
