package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.collectLatest

/**
 * Records the device's current location into [pendingData] if available.
 */
internal suspend fun TimetableStore.collectNearbyLocation() {
    // Only ServiceException is swallowed; any other failure reaches the caller.
    try {
        val locationService = service.value
        com.ralderel.sdk.core.internal.utils.s.R(locationService.awaitLocation(), 5000L).collectLatest { location ->
            if (location != null) {
                pendingData.postValue(LatLng(location.latitude, location.longitude))
            }
        }
    } catch (e: ServiceException) {
        // A failing location service leaves the position unset.
    }
}
