package ch.mnc.zvv.oneapp.business.common.services

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.LocationResponse
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.api.hafas.stopFromCoordLocation
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.patloew.colocation.SettingsResult as b_2
import com.patloew.colocation.CoLocation as k_2
import di.AppComposables
import app.ui.support.UiHelpers
import kotlinx.coroutines.flow.Flow

/**
 * Provides the user's location updates and resolves a location to a [Stop]
 * via the HAFAS repository.
 */
class LocationService(val application: Application)
{
    val hafasRepository by AppComposables.lazyInject(HafasRepository::class.java)
    val locationClient: k_2 = k_2.from(application.applicationContext)
    /**
     * Requests high-accuracy updates at a 5000 ms interval.
     */
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()

    /**
     * Returns the location updates of [locationClient], or throws if airplane
     * mode is on, location is off or the location permission is missing.
     */
    suspend fun awaitLocation(): Flow<Location>
    {
        // Checks run in a fixed order: airplane mode, then location availability, then permission.
        // Each failure throws a distinct exception type, so callers can tell the causes apart. An
        // unset airplane-mode value defaults to 0 and counts as off.
        if (Settings.System.getInt(UiHelpers.requireAppContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1)
        {
            throw ServiceTimeoutException()
        }

        if (isLocationAvailable())
        {
            // Are we allowed to access location?
            if (androidx.core.content.ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                // Only reached once fine-location permission is granted, which requesting updates
                // needs.
                return locationClient.getLocationUpdates(locationRequest)
            }
            else
            {
                throw ServiceNotFoundException()
            }
        }
        else
        {
            throw ServiceUnavailableException()
        }
    }

    /** Whether airplane mode is on; an unset value counts as off. */
    fun isAirplaneModeOn(): Boolean =
        Settings.System.getInt(UiHelpers.requireAppContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1

    /**
     * Resolves a [Location] to a [Stop] via the nearby-stop or address-lookup
     * endpoint, depending on the request type.
     */
    suspend fun resolveStop(location: Location, requestType: SearchRequestType): Stop?
    {
        try
        {
            // Request types that look up the nearest stop instead of an address.
            val aroundMeMode : Boolean = requestType in listOf(
                SearchRequestType.TICKETSHOP_DESTINATION_REQUEST,
                SearchRequestType.TICKETSHOP_ORIGIN_REQUEST,
                SearchRequestType.DIRECTION_DEPARTURE_REQUEST,
                SearchRequestType.STOP_DEPARTURE_REQUEST,
                SearchRequestType.MAP_DEPARTURE_REQUEST,
                SearchRequestType.TICKETSHOP_VIA1_REQUEST)

            val result: LocationResponse = if (aroundMeMode)
                // The listed request types ask for the nearest stop. Every other type looks up an
                // address at the coordinates.
                hafasRepository.getNearbyStop(location.latitude, location.longitude)
            else
                hafasRepository.addressLookup(location.latitude, location.longitude)

            // Parse the result.
            val firstLocation : LocationResponse.StopLocationOrCoordLocation? = result.elements?.firstOrNull()
            // Only the first element is used. A stop location wins over a coordinate location. An
            // empty or missing list yields null instead of throwing.
            val stopLocation = firstLocation?.stopLocation
            val coordLocation = firstLocation?.coordLocation

            return if (stopLocation != null)
                stopFromStopLocation(stopLocation, false, true)
            else if (coordLocation != null)
                stopFromCoordLocation(coordLocation, false, coordLocation.refinable, true)
            else
                null
        }
        catch (e: Exception)
        {
            Service.getError(e).toString()
            // The exception is always rethrown unchanged, so callers see the original failure.
            throw e
        }
    }

    suspend fun isLocationAvailable() : Boolean {
        val result = locationClient.checkLocationSettings(locationRequest)
        // When the settings check does not return Satisfied, availability falls back to whether the
        // GPS provider is enabled.
        return if (result == b_2.Satisfied) true else (AppComposables.getFromKoin(null, LocationManager::class.java) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
