/*
 * Holds a latitude and longitude and parcels them as two doubles, latitude first.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class MapInfoCoordinate(val lat: Double, val lon: Double): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lon)
    }

    companion object CREATOR: Parcelable.Creator<MapInfoCoordinate> {
        override fun createFromParcel(parcel: Parcel): MapInfoCoordinate {
            // Arguments are evaluated left to right, so the first double read becomes lat,
            // matching the write order.
            return MapInfoCoordinate(
                    parcel.readDouble(),
                    parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MapInfoCoordinate?> { return arrayOfNulls(size) }
    }
}
