package ch.mnc.zvv.oneapp.business.map

import android.view.View
import app.databinding.TimetableMapBindingBase
import databinding.MapActivityBinding
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds

fun MapActivity.showTrip(trip: TripResponse.Trip) {
    viewModel.selectedTrip.value = trip
    startLegRouteLoading(trip)
    val map = googleMap
    val g3 = binding as? TimetableMapBindingBase
    val root: View? = g3?.infoCard
    // The map's bottom padding matches the info card's bottom edge; on the map's own layout, the trip keeps between
    // the top bar and the trip sheet.
    val sheet = binding as? MapActivityBinding
    val bottom = if (g3 != null && root != null) root.bottom else sheet?.let { it.rootLayout.height - it.scrollView.top } ?: 0
    map.setPadding(0, sheet?.appBar?.bottom ?: 0, 0, bottom)
    val latLngBounds: LatLngBounds? = bounds
    if (latLngBounds != null) {
        // The camera only moves when bounds is non-null.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150))
        currentZoom = googleMap.cameraPosition.zoom
    }
}
