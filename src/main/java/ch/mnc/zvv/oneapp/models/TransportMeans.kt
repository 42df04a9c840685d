/*
 * Maps integer transport codes to modes of transport, and from there to drawable icons and
 * accessibility strings. Each mode owns one or more codes. find matches a code exactly, while
 * isPartOfTransportMean treats it as a bit mask. icon and contentDescription first resolve the
 * mode with find, then use catOut to pick a Tram or Mountain variant. The instance properties pass
 * the first code and no catOut, so they always give the default variant.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.parcelize.Parcelize

typealias TransportMeansValue = Int

@Parcelize
enum class TransportMeans(
    vararg val values: TransportMeansValue
): Parcelable {
    /**
     * Train is the only mode with two codes; find returns it for either 2 or 32.
     */
    Train(2, 32),
    Boat(16),
    Bus(64),
    Mountain(128),
    Night(256),
    Tram(512);

    /**
     * Passing a null catOut makes Tram resolve to tram and Mountain to funicular.
     */
    val icon: Int?
        get() = Companion.icon(values.firstOrNull(), null)
    val contentDescription: Int?
        get() = Companion.contentDescription(values.firstOrNull(), null)

    /**
     * Bitwise test: 34 matches Train because 34 and 2 is 2, and 96 matches both Train (via 32) and
     * Bus (via 64).
     */
    fun isPartOfTransportMean(value: TransportMeansValue): Boolean =
        values.any { (value and it) != 0 }

    companion object {
        /**
         * An unknown code, or a combined one such as 34, finds no mode and yields null.
         */
        public @DrawableRes fun icon(
            value: TransportMeansValue?,
            catOut: String?
        ): Int? = when (find(value)) {
            Train -> R.drawable.ic_transporttype_train
            Bus -> R.drawable.ic_transporttype_bus
            Night -> R.drawable.ic_transporttype_night
            Boat -> R.drawable.ic_transporttype_boat
            Tram -> when (catOut) {
                "M" -> R.drawable.ic_transporttype_metro
                else -> R.drawable.ic_transporttype_tram
            }
            // Any catOut outside these four codes, including null, falls back to funicular.
            Mountain -> when (catOut) {
                "CC" -> R.drawable.ic_transporttype_rack_railway
                "PB" -> R.drawable.ic_transporttype_cable_car
                "GB" -> R.drawable.ic_transporttype_gondola
                "SL" -> R.drawable.ic_transporttype_chairlift
                else -> R.drawable.ic_transporttype_funicular
            }
            null -> null
        }

        public @StringRes fun contentDescription(
            value: TransportMeansValue?,
            catOut: String?
        ): Int? = when (find(value)) {
            Train -> R.string.transporttype_train_accessibility
            Bus -> R.string.transporttype_bus_accessibility
            Night -> R.string.transporttype_night_accessibility
            Boat -> R.string.transporttype_boat_accessibility
            Tram -> when (catOut) {
                "M" -> R.string.transporttype_metro_accessibility
                else -> R.string.transporttype_tram_accessibility
            }
            // The fallback here is the mountain description, not funicular as in icon.
            Mountain -> when (catOut) {
                "CC" -> R.string.transporttype_rack_railway_accessibility
                "PB" -> R.string.transporttype_cable_car_accessibility
                "GB" -> R.string.transporttype_gondola_accessibility
                "SL" -> R.string.transporttype_chairlift_accessibility
                else -> R.string.transporttype_mountain_accessibility
            }
            null -> null
        }

        /**
         * Compares by equality, not bit mask, scanning entries in declaration order; a null value
         * never matches and returns null.
         */
        public fun find(value: TransportMeansValue?): TransportMeans? {
            entries.forEach { listValue ->
                listValue.values.forEach {
                    if (value == it) return listValue
                }
            }
            return null
        }
    }
}
