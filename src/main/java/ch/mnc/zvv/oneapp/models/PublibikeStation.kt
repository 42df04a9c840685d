/*
 * Describes a bike-sharing station from one of two backends, with map position, bike counts and
 * optional app or web links.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.business.map.Identifiable
import com.google.android.gms.maps.model.LatLng

data class PublibikeStation(
    val name: String,
    val lat: Double,
    val lon: Double,
    val address: String,
    val postcode: String?,
    val bikes: Int,
    val ebikes: Int,
    val backendType: BackendType,
    val links: Links? = null
) : Identifiable {

    enum class BackendType {
        Publibike,
        Velospot
    }

    data class Links(
        val android: String?,
        val ios: String?,
        val web: String?,
    )

    /**
     * The result joins name, address and postcode with no separator. The mock gives "Lausanne Gare
     * CFF Nord" + "Avenue de la Gare" + "1003", and a null postcode is rendered as the text
     * "null".
     */
    override fun getIdentifier(): String =
        "$name$address$postcode"

    val latLng: LatLng
        get() = LatLng(lat, lon)

    /**
     * The Android link is preferred and the web link is the fallback; the iOS link is never used.
     * Only null falls through, so an empty Android link still wins.
     */
    val link: String?
        get() = links?.android ?: links?.web

    companion object {

        /**
         * Fixed sample station; only the backend type can be varied.
         */
        fun mock(
            backendType: BackendType = BackendType.Publibike
        ): PublibikeStation = PublibikeStation(
            "Lausanne Gare CFF Nord",
            46.517296,
            6.630497,
            "Avenue de la Gare",
            "1003",
            2,
            1,
            backendType,
            Links("", null, null)
        )

    }

}
