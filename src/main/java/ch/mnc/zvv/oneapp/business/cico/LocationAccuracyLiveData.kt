package ch.mnc.zvv.oneapp.business.cico

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Tells whether the device location is precise enough to check in.
 */
internal object LocationAccuracyLiveData {

    /**
     * Puts the accuracy of the next location into [stateField]: VALID for a location with an
     * accuracy, WRONG_ACCURACY when only the coarse location is allowed, NOT_AVAILABLE otherwise.
     */
    suspend fun getLocationAccuracy(service: LocationService, stateField: ObservableField<LocationAccuracy>, acceptedTerms: Boolean) {
        val accuracy = try {
            @Suppress("UNCHECKED_CAST")
            val location = (service.awaitLocation() as Flow<Location>).first()
            if (location.hasAccuracy()) LocationAccuracy.VALID else LocationAccuracy.WRONG_ACCURACY
        } catch (e: ServiceException) {
            val coarseOnly = e is ServiceNotFoundException && ContextCompat.checkSelfPermission(
                UiHelpers.requireAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
            if (coarseOnly) LocationAccuracy.WRONG_ACCURACY else LocationAccuracy.NOT_AVAILABLE
        }
        stateField.set(accuracy)
    }
}
