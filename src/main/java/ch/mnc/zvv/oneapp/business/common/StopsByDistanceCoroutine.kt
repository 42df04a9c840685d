/*
 * Turns a location search response into the view model's recentStops list, sorted by distance from
 * the given location. Each element with a stop location, or failing that a coord location, becomes
 * a stop whose distance is set with haversineDistance. Elements with neither are dropped. The
 * response and time come in through Ref holders, so run reads whatever the caller stored there
 * beforehand.
 */
package ch.mnc.zvv.oneapp.business.common

import android.location.Location
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.extensions.haversineDistance
import java.util.Objects
import kotlin.jvm.internal.Ref

internal class StopsByDistanceCoroutine(
    private val locationResponse: Ref.ObjectRef<LocationResponse?>,
    private val timeMillis: Ref.ObjectRef<Long>,
    private val viewModel: StopSearchViewModel,
    private val location: Location,
) {
    suspend fun run(): Any {
        // With no response, run returns Unit and leaves recentStops untouched, and otherwise it
        // returns the response itself.
        return this.locationResponse.element?.also { it2 ->
            val size = it2.elements?.size
            Objects.toString(this.timeMillis.element)
            // If the response has null elements, recentStops is set to null rather than to an
            // empty list.
            this.viewModel.recentStops.value =
                it2.elements?.mapNotNull { locationProduct ->
                    val stopLocation = locationProduct.stopLocation
                    if (stopLocation != null) {
                        val it = stopLocation
                        // The favorite flag is set when the stop's extId is among
                        // recentAndFavoriteSearchIds, while coord locations are matched by
                        // searchId instead.
                        val stopFromStopLocation = stopFromStopLocation(
                            it,
                            this.viewModel.recentAndFavoriteSearchIds.contains(it.extId),
                        )
                        val d = haversineDistance(
                            this.location.latitude,
                            this.location.longitude,
                            it.lat,
                            it.lon
                        )
                        stopFromStopLocation.distance = d
                        stopFromStopLocation
                    } else {
                        val coordLocation = locationProduct.coordLocation
                        if (coordLocation != null) {
                            val it2 = coordLocation
                            val stopFromStopLocation3 = stopFromCoordLocation(
                                it2,
                                this.viewModel.recentAndFavoriteSearchIds.contains(it2.searchId),
                                it2.refinable,
                            )
                            val d2 = haversineDistance(
                                this.location.latitude,
                                this.location.longitude,
                                it2.lat,
                                it2.lon
                            )
                            stopFromStopLocation3.distance = d2
                            stopFromStopLocation3
                        } else {
                            null
                        }
                    }
                }?.sortedWith(compareBy { it.distance })
        } ?: Unit
    }
}
