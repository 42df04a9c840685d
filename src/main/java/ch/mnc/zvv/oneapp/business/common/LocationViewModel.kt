/*
 * Checks the location settings and the fine-location permission, then publishes the last known
 * location and a stream of high-accuracy updates into locationLiveData, which location exposes
 * read-only. fetchLocation suspends while it collects updates, so it returns only on an early exit
 * or when the update flow ends. When the settings are not satisfied, permissionLiveData receives
 * false and the optional callback runs.
 */
package ch.mnc.zvv.oneapp.business.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.patloew.colocation.CoLocation
import com.patloew.colocation.SettingsResult

/**
 * Ermittelt den aktuellen Standort des Benutzers
 */
class LocationViewModel(application: Application) : BaseViewModel(application) {
    private val application = application

    val locationClient = CoLocation.from(application)

    val locationLiveData = MutableLiveData<Location>()

    val location: LiveData<Location>
        get() = locationLiveData

    /**
     * High accuracy at a 5000 ms interval; the same request drives both the settings check and the
     * updates.
     */
    private val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()

    val permissionLiveData = MutableLiveData<Boolean>()

    /** False once the location settings turn out not to be satisfied. */
    val geolocationLiveData get() = permissionLiveData

    /** Asks for the permissions; the outcome arrives through permissionRequester. */
    fun requestPermission(vararg permissions: String) {
        permissionRequester.request(application, *permissions)
    }

    @SuppressLint("MissingPermission")
    suspend fun fetchLocation(onIsNotLocationEnabled: (() -> Unit)? = null) {
        when (locationClient.checkLocationSettings(locationRequest)) {
            SettingsResult.Satisfied -> {
                // Settings are satisfied but fine location is not granted: the callback runs,
                // nothing is posted and permissionLiveData is left unchanged.
                if (ContextCompat.checkSelfPermission(
                        application, "android.permission.ACCESS_FINE_LOCATION"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    onIsNotLocationEnabled?.invoke()
                    return
                }

                // The cached fix is posted before the update stream starts; a null last location
                // posts nothing.
                locationClient.getLastLocation()?.let { location ->
                    locationLiveData.postValue(location)
                }

                locationClient.getLocationUpdates(locationRequest).collect { location: Location ->
                    locationLiveData.postValue(location)
                }
            }

            else -> {
                permissionLiveData.postValue(false)
                onIsNotLocationEnabled?.invoke()
            }
        }
    }
}
