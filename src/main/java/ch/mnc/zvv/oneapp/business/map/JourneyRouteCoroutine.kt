/*
 * Loads a departure's journey detail, draws its route when there are polyline coordinates, and
 * then shows the journey on the map.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.extensions.defaultContext
import app.databinding.TimetableMapBindingBase
import kotlinx.coroutines.launch

suspend fun MapActivity.JourneyRouteCoroutine(deparure: DepartureElement, binding: TimetableMapBindingBase) {
    // The !! throws NullPointerException for a departure with no journey detail reference, before
    // any request is made.
    val journeyDetailResponse = hafasRepository.value.getJourneyDetail(deparure.journeyDetailRef!!)
    if (journeyDetailResponse.polylineCoords?.isNotEmpty() == true) {
        // Drawing runs in a separately launched coroutine, so showJourneyOnMap below is called
        // without waiting for the route to be drawn.
        lifecycleScope.launch(defaultContext) {
            val transportLine = deparure.transportLineBackground
            drawRoutesAndFitBounds(journeyDetailResponse.polylineCoords ?: listOf(), journeyDetailResponse.stops, journeyDetailResponse.products ?: listOf(), transportLine)
        }
    }
    showJourneyOnMap(journeyDetailResponse, binding, mapLayoutId = binding.mapContainer.id, predictedMessagesContext = deparure)
}
