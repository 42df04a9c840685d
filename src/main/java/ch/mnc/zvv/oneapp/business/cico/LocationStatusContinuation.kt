/*
 * Passes each location from the location service to the view model. If the service fails, it
 * records in the view model's state field why location is unavailable.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceNotFoundException
import androidx.core.content.ContextCompat as PermissionUtils

class LocationStatusContinuation(private val viewModel: CicoRequirementsViewModel) {

    suspend operator fun invoke() {
        try {
            val locationService: LocationService = viewModel.commonServicesLazy.value
            (locationService.awaitLocation() as kotlinx.coroutines.flow.Flow<android.location.Location>).collect { viewModel.onLocationUpdate(it) }
        } catch (e: ServiceException) {
            // A missing service with coarse permission granted gives WRONG_ACCURACY. A missing
            // service without that permission, and every other service error, give NOT_AVAILABLE.
            val locationAccuracy = if (e is ServiceNotFoundException) {
                // a granted coarse permission means only the precision is missing
                if (PermissionUtils.checkSelfPermission(viewModel.getApplication(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    LocationAccuracy.WRONG_ACCURACY
                } else {
                    LocationAccuracy.NOT_AVAILABLE
                }
            } else {
                LocationAccuracy.NOT_AVAILABLE
            }
            viewModel.stateField.set(locationAccuracy)
        }
    }
}
