package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields are written to and read from the Parcel in one fixed order, so a new field must be added
 * at the same position in writeToParcel and createFromParcel.
 */
data class OverlayMap(
    val id: String?,
    val opacity: Int = 100,
    private val subdomain: List<String>,
    private val url: String?,
    private val zoomMin: Int?,
    private val zoomMax: Int?
) : Parcelable {

    /**
     * Returns the transparency of the overlay based on its opacity value.
     *
     * @return The transparency of the overlay as a float value between 0 and 1.
     */
    val transparency: Float
        get() = 1 - opacity / 100f

    /**
     * Returns the URL for a specific tile based on the given parameters.
     * A random subdomain is picked for the {s} placeholder.
     *
     * @param x The X coordinate of the tile.
     * @param y The Y coordinate of the tile.
     * @param zoom The zoom level of the tile.
     * @return The URL for the specified tile, or null if the base URL is not available.
     */
    fun getURL(
        x: Int, y: Int, zoom: Int
    ): String? {
        val baseUrl = this.url ?: return null

        // An empty subdomain list gives null here, so "{s}" is replaced with an empty string.
        val subdomain: String? = subdomain.randomOrNull()

        // With the template "{s}/{z}/{x}/{y}", subdomains ["a", "b"], zoom 12, x 3 and y 5, the
        // result is "a/12/3/5" or "b/12/3/5".
        return baseUrl
            .replace("{s}", subdomain ?: "")
            .replace("{z}", zoom.toString())
            .replace("{x}", x.toString())
            .replace("{y}", y.toString())
    }

    /**
     * Determines if the map overlay should be shown based on the given zoom level.
     *
     * @param zoom The zoom level to check against.
     * @return True if the map overlay should be shown, false otherwise.
     */
    fun shouldShowOverlay(zoom: Int): Boolean {
        // A bound of 0 counts as unset, like null. For example, zoomMin = 0 and zoomMax = 15 show
        // the overlay at every zoom up to 15.
        if (zoomMin != null && zoomMin != 0 && zoom < zoomMin) return false
        if (zoomMax != null && zoomMax != 0 && zoom > zoomMax) return false
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(opacity)
        dest.writeStringList(subdomain)
        dest.writeString(url)
        // ints may be null
        if (zoomMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(zoomMin)
        }
        if (zoomMax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(zoomMax)
        }
    }

    class Creator : Parcelable.Creator<OverlayMap> {
        override fun createFromParcel(parcel: Parcel): OverlayMap {
            val id = parcel.readString()
            val opacity = parcel.readInt()
            val subdomain = parcel.createStringArrayList()
            val url = parcel.readString()
            // Each nullable zoom is a presence flag (0 or 1) followed by the value only when the
            // flag is 1, matching writeToParcel.
            val zoomMin = if (parcel.readInt() == 0) null else parcel.readInt()
            val zoomMax = if (parcel.readInt() == 0) null else parcel.readInt()
            return OverlayMap(id, opacity, subdomain, url, zoomMin, zoomMax)
        }

        override fun newArray(size: Int): Array<OverlayMap?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverlayMap> = Creator()
    }
}
