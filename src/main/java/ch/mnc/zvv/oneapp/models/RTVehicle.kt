/*
 * Converts a realtime vehicle from the SDK into an app model for drawing on a map. The from
 * factory copies route data, position and polyline, and builds a TripResponse.Product that carries
 * colors and a transport class. Colors and a small 16x16 background bitmap are computed lazily on
 * first access and then cached. Departure and destination stops are synthesized from the first and
 * last polyline points.
 */
package ch.mnc.zvv.oneapp.models

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.google.android.gms.maps.model.LatLng

class RTVehicle(
    val vehicleId: String,
    val lineName: String?,
    val destination: String,
    val position: LatLng,
    val isOngoing: Boolean,
    val polyline: List<LatLng>,
    val product: TripResponse.Product,
) {

    companion object {

        /**
         * isOngoing is true while relativePosition is below 1.0, so 0.4 gives true and 1.0 gives
         * false. Both SDK colors get a leading "#", turning FF0000 into #FF0000.
         */
        fun from(sdk: RealtimeVehicle) = RTVehicle(
            vehicleId = sdk.vehicleRouteInformation.vehicleId,
            lineName = sdk.vehicleRouteInformation.lineName,
            destination = sdk.vehicleRouteInformation.destination,
            position = LatLng(
                sdk.position.lat,
                sdk.position.lon
            ),
            isOngoing = sdk.relativePosition < 1.0,
            polyline = sdk.vehicleRoutePolyline.polyline.map {
                // Each polyline point becomes a LatLng, keeping the original order.
                LatLng(
                    it.lat,
                    it.lon
                )
            },
            product = TripResponse.Product(
                icon = TripResponse.Icon(
                    foregroundColor = TripResponse.Color("#" + sdk.vehicleRouteInformation.textColor),
                    backgroundColor = TripResponse.Color("#" + sdk.vehicleRouteInformation.color),
                    null,
                    null
                ),
                "",
                cls = when (sdk.vehicleRouteInformation.transportType) {
                    // Transport codes 2 to 5 map to Bus, Boat, Tram and Mountain, using the first
                    // entry of each group's values. Any other code falls back to Train.
                    2 -> TransportMeans.Bus.values.first().toString()
                    3 -> TransportMeans.Boat.values.first().toString()
                    4 -> TransportMeans.Tram.values.first().toString()
                    5 -> TransportMeans.Mountain.values.first().toString()
                    else -> TransportMeans.Train.values.first().toString()
                },
                "",
                "",
                "",
                "",
                ""
            )
        )

    }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot read, so a
     * malformed color fails on first access rather than inside from.
     */
    val lineColor: Int by lazy { Color.parseColor(product.icon?.backgroundColorHex) }

    val textColor: Int by lazy { Color.parseColor(product.icon?.foregroundColorHex) }

    /**
     * Built once on first access; that access needs a non-null realtimeBackground.
     */
    val smallBackgroundBitmap: Bitmap by lazy { createSmallBackgroundBitmap() }

    val backgroundColor: Drawable?
        get() = product.realtimeBackground

    val departureStop: TripResponse.Stop
        get() {
            // Only coordinates come from the first polyline point and name and id stay empty; an
            // empty polyline leaves lat and lon null.
            val pos = polyline.firstOrNull()

            return TripResponse.Stop(
                name = "",
                type = null,
                id = "",
                depTime = "",
                arrTime = "",
                lon = pos?.longitude,
                lat = pos?.latitude
            )
        }

    val destinationStop: TripResponse.Stop
        get() {
            // Keeps the destination name and takes coordinates from the last polyline point, or
            // null if the polyline is empty.
            val pos = polyline.lastOrNull()

            return TripResponse.Stop(
                name = destination,
                type = null,
                id = "",
                depTime = "",
                arrTime = "",
                lon = pos?.longitude,
                lat = pos?.latitude
            )
        }

    // Renders the background drawable into a 16x16 bitmap
    private fun createSmallBackgroundBitmap(): Bitmap {
        // Throws NullPointerException when the product has no realtime background.
        val drawable = backgroundColor!!

        if (drawable is BitmapDrawable) {
            val original = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
            // Scales only when either side differs from 16, so 32x32 yields a new filtered 16x16
            // bitmap, while a 16x16 original is returned as the same instance.
            return if ((original.width != 16 || 16 != original.height)) {
                Bitmap.createScaledBitmap(original, 16, 16, true)
            } else {
                original
            }
        }

        // setBounds below changes the drawable itself, so its current bounds are saved here and
        // restored after drawing, leaving other users of it unaffected.
        val left = drawable.bounds.left
        val top = drawable.bounds.top
        val right = drawable.bounds.right
        val bottom = drawable.bounds.bottom

        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)

        // Draws the drawable into the 16x16 ARGB_8888 bitmap through a Canvas.
        drawable.setBounds(0, 0, 16, 16)
        drawable.draw(Canvas(bitmap))
        drawable.setBounds(left, top, right, bottom)

        return bitmap
    }

}
