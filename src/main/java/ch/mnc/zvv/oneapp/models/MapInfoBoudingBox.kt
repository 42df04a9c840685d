/*
 * Pairs two coordinates, parcels them llCrd first and urCrd second, and converts them to a Google
 * Maps LatLngBounds.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class MapInfoBoudingBox(val llCrd: MapInfoCoordinate, val urCrd: MapInfoCoordinate)
    : Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        llCrd.writeToParcel(dest, flags)
        urCrd.writeToParcel(dest, flags)
    }

    /**
     * LatLngBounds takes the southwest corner, then the northeast one, and rejects a southwest
     * latitude above the northeast latitude, so llCrd must not lie north of urCrd.
     */
    fun getBounds(): LatLngBounds {
        return LatLngBounds(
            LatLng(llCrd.lat, llCrd.lon),
            LatLng(urCrd.lat, urCrd.lon)
        )
    }

    companion object CREATOR: Parcelable.Creator<MapInfoBoudingBox> {
        override fun createFromParcel(parcel: Parcel): MapInfoBoudingBox {
            // Arguments are evaluated left to right, so the first coordinate read becomes llCrd,
            // matching writeToParcel.
            return MapInfoBoudingBox(
                    MapInfoCoordinate.CREATOR.createFromParcel(parcel),
                    MapInfoCoordinate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MapInfoBoudingBox?> { return arrayOfNulls(size) }
    }
}
