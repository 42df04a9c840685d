/*
 * Holds the overlay and base map lists from JSON keys "OverlayMap" and "BaseMap" and parcels both
 * as count-prefixed sequences, overlays first. The base map list is private, so the bounding box
 * search is the only way callers reach it.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapInfo(
        @SerializedName("OverlayMap") val overlayMap: ArrayList<OverlayMap>,
        @SerializedName("BaseMap") private val baseMap: ArrayList<BaseMap>): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(overlayMap.size)
        for (map in overlayMap) map.writeToParcel(dest, flags)
        dest.writeInt(baseMap.size)
        for (map in baseMap) map.writeToParcel(dest, flags)
    }

    /**
     * Overlay maps are never consulted; the first base map with a non-null initialBoundingBox
     * wins, and null means none had one.
     */
    fun getInitialBoundingBox(): MapInfoBoudingBox? {
        for (map in baseMap) {
            val bb = map.initialBoundingBox
            if (bb != null)
                return@getInitialBoundingBox bb
        }
        return null
    }

    companion object CREATOR: Parcelable.Creator<MapInfo> {
        override fun createFromParcel(parcel: Parcel): MapInfo {
            return MapInfo(
                parcel.run {
                    val size = readInt()
                    ArrayList<OverlayMap>(size).also {
                        for (i in 0 until size)
                            it.add(OverlayMap.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.run {
                    val size = readInt()
                    ArrayList<BaseMap>(size).also {
                        for (i in 0 until size)
                            // parcelableCreator from kotlinx.parcelize supplies the CREATOR of
                            // BaseMap; these reads must come after the overlay reads to match the
                            // write order.
                            it.add(parcelableCreator<BaseMap>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MapInfo?> { return arrayOfNulls(size) }
    }
}
