/*
 * Sets up Google Maps for timetable screens and builds the route lines drawn on them. configureMap
 * applies fixed UI settings, enables the my-location layer only when fine location permission is
 * granted, and picks a light or dark raw style by night mode. drawTripSegments splits a point list
 * into consecutive pairs and hands each pair to the PolylineAnimator, styled by
 * routePolylineOptions. That color comes from the product covering the segment, or else from the
 * fallback.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.helpers.PolylineAnimator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.isNightMode
import ch.mnc.zvv.oneapp.models.productForStop
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import app.ui.support.UiHelpers.dpToPx

object TimetableMaps {

    fun configureMap(googleMap: GoogleMap) {
        googleMap.isIndoorEnabled = false
        googleMap.isBuildingsEnabled = true

        // Enabling the my-location layer needs location permission, so it is set only after this
        // check.
        if (ContextCompat.checkSelfPermission(
                requireAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }
        googleMap.uiSettings.apply {
            // The user's location dot can show, but the map's own recenter button stays hidden.
            isMyLocationButtonEnabled = false
            isTiltGesturesEnabled = false
            isCompassEnabled = false
        }
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireAppContext(),
                if (isNightMode()) R.raw.google_maps_dark else R.raw.google_maps_light
            )
        )
    }

    fun drawTripSegments(
        polylineAnimator: PolylineAnimator,
        segments: List<LatLng>,
        products: List<TripResponse.Product>?,
        fallbackColor: Int
    ) {
        // Segment numbering starts at the smallest routeIdxFrom, so the first pair maps to the
        // first product's range; a null list or null routeIdxFrom counts as 0.
        val offsetIdx = products?.minOfOrNull { it.routeIdxFrom ?: 0 } ?: 0

        // windowed(2) turns points A,B,C,D into AB, BC, CD; with an offset of 5 these get
        // stopIndex 5, 6 and 7. Fewer than two points draw nothing.
        for ((index, points) in segments.windowed(2).withIndex()) {
            val stopIndex = index + offsetIdx
            polylineAnimator.addSegment(
                routePolylineOptions(
                    products = products,
                    stopIndex = stopIndex,
                    fallbackColor = fallbackColor
                ),
                points
            )
        }
    }

    fun routePolylineOptions(
        products: List<TripResponse.Product>?,
        stopIndex: Int?,
        fallbackColor: Int
    ): PolylineOptions {
        // productForStop is called only on a non-empty list; a null or empty list falls through to
        // the fallback color.
        val product = if (!products.isNullOrEmpty()) {
            products.productForStop(stopIndex)
        } else {
            null
        }

        val color = product?.transportLineBackground ?: fallbackColor

        // Lines are 4 dp wide, converted to pixels for PolylineOptions.
        return PolylineOptions()
            .zIndex(0f)
            .width(dpToPx(4).toFloat())
            .color(color)
    }
}
