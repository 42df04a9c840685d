/*
 * Fetches the line network overlay from the view model's repository and posts it to loadingLive.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.MapDataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R

internal class LineNetworkOverlayLoader(
    private val owner: MapViewModel2
) {
    suspend fun load() {
        try {
            owner.loadingLive.postValue((owner.mapDataInfoRepository.value as MapDataInfoRepository).getLineNetworkOverlay())
        } catch (e: Exception) {
            // On any failure both overlay preferences are switched off, so the map stops asking
            // for overlay data, and the user sees an error snackbar.
            owner.mapOptions.networkPref = false
            owner.mapOptions.tariffZonesPref = false
            AppHelpers.showSnackbarRes(R.string.map_overlay_data_error)
            Service.getError(e).toString()
        }
    }
}
