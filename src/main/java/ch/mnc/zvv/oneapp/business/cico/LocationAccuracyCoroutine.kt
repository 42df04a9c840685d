/*
 * Collects device locations and turns each one into an accuracy state. If the location service
 * throws a ServiceException, the state falls back to NOT_AVAILABLE, or to WRONG_ACCURACY when the
 * service is missing but coarse location permission is granted.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.Manifest
import android.content.pm.PackageManager
import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceNotFoundException

/**
 * Loads location accuracy
 */
internal suspend fun PaymentViewModel.loadLocationAccuracy() {
    try {
        (userService.value.awaitLocation() as kotlinx.coroutines.flow.Flow<android.location.Location>).collect {
            // Each emitted location overwrites the state, so it reflects only the latest fix.
            accuracyState.value = if (it.hasAccuracy()) LocationAccuracy.VALID else LocationAccuracy.WRONG_ACCURACY
        }
    } catch (e: ServiceException) {
        var accuracy = LocationAccuracy.NOT_AVAILABLE
        if (e is ServiceNotFoundException &&
                androidx.core.content.ContextCompat
                        .checkSelfPermission(requireAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            accuracy = LocationAccuracy.WRONG_ACCURACY
        }
        accuracyState.value = accuracy
    }
}
