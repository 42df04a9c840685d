/*
 * Forwards each location fix unchanged to NearbyStopsViewModel.onLocationChanged and suspends
 * until that call returns.
 */
package ch.mnc.zvv.oneapp.business.home.views.common

internal class CurrentLocationHandler(private val viewModel: NearbyStopsViewModel) {
    suspend fun handle(location: android.location.Location) {
        viewModel.onLocationChanged(location)
    }
}
