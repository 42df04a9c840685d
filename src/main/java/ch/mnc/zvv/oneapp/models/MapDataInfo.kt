/*
 * Wraps the MapInfo list from JSON key "MapInfo", parcels it as a count followed by each entry,
 * and picks the first initial bounding box any entry supplies.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapDataInfo(@SerializedName("MapInfo") val mapInfos: ArrayList<MapInfo>): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mapInfos.size)
        for (info in mapInfos)
            info.writeToParcel(dest, flags)
    }

    /**
     * Asks each MapInfo in list order and returns the first non-null box; for entries [none, A, B]
     * it returns A, and an empty list or no box at all gives null.
     */
    fun getInitialBoundingBox(): MapInfoBoudingBox? {
        for (info in mapInfos) {
            val bb = info.getInitialBoundingBox()
            if (bb != null)
                return bb
        }
        return null
    }

    companion object CREATOR: Parcelable.Creator<MapDataInfo> {
        override fun createFromParcel(parcel: Parcel): MapDataInfo {
            return MapDataInfo(
                    parcel.run {
                        val size = readInt()
                        ArrayList<MapInfo>(size).also {
                            for (i in 0 until size)
                                it.add(MapInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<MapDataInfo?> { return arrayOfNulls(size) }
    }
}
