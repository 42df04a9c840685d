/*
 * Places a map marker for each non-null vehicle position reported for a journey. The icon is built
 * from the journey's first product. The marker id is the stringId of a journey leg built from the
 * first and last stops, and those stops are the same on every emission.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.LegType

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

class JourneyIconCollector(
    private val journeyDetail: JourneyDetailResponse,
    private val layer: RealtimeViewModel
) : FlowCollector<LatLng?> {

    override suspend fun emit(value: LatLng?) {
        // A null position places no marker.
        value?.let {
            val pos = it
            val stops = journeyDetail.stops
            // A journey with no stops places no marker. The first() and last() calls below would
            // throw on an empty list.
            if (stops.isNotEmpty()) {
                val firstProduct = journeyDetail.firstProduct
                val icon = layer.getRealtimeIcon(
                    firstProduct.transportName,
                    firstProduct.realtimeBackground,
                    firstProduct.transportNameColor
                )
                // With a single stop, origin and destination are that same stop.
                val leg = Leg(
                    stops.first(),
                    stops.last(),
                    LegType.JNY
                )
                layer.addMarker(
                    pos,
                    icon,
                    leg.stringId
                )
            }
        }
    }
}
