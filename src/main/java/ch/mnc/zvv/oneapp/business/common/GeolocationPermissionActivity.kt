package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.helpers.BooleanPreference

/**
 * Activity to ask or check for geolocation permission
 */
abstract class GeolocationPermissionActivity : DataBindingActivity() {
    /**
     * Not synchronized, so the first access must not race across threads.
     */
    val locationViewModel: LocationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(LocationViewModel::class.java)
    }

    /**
     * These flags persist across restarts; permissionRequested lasts only for this instance.
     */
    var geolocationRefused: Boolean by BooleanPreference("geolocation refused", false)

    var geoLocActivationAsked: Boolean by BooleanPreference("ask for geolocalisation activation", false)
    var permissionRequested: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationViewModel.geolocationLiveData.observe(
            this,
            FunctionObserver(
                LocationPermissionCallback(this, 1),
                2,
            ),
        )
    }
    open fun onLocationDisabled() {}
    fun requestLocationPermission() {
        // Each call registers another observer on permissionRequester.
        locationViewModel.permissionRequester.observe(
            this,
            FunctionObserver(
                LocationPermissionCallback(this, 0),
                2,
            ),
        )
        // Once a result has arrived, repeated calls skip the system prompt.
        if (permissionRequested) {
            onPermissionsGranted()
        } else {
            // The notification permission is requested together with fine location.
            locationViewModel.requestPermission(
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    }
    abstract fun onPermissionsGranted()

    /** Asks again for the location permission, as after the location settings were shown. */
    fun checkPermission() = requestLocationPermission()
}
