package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.traffic.FunctionObserver
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import kotlinx.coroutines.launch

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

    /** Screens that wait for the location (the map) override these. */
    open fun onLocationReady() {}

    open fun loadMap() {}

    /** Fetches the location again; updates arrive through [LocationViewModel.location]. */
    fun refreshLocation() {
        lifecycleScope.launch { locationViewModel.fetchLocation(SettingsLauncher(this@GeolocationPermissionActivity, 2)) }
    }

    /** True once the location settings turned out not to be satisfied. */
    val shouldShowLocationAlert: Boolean
        get() = locationViewModel.geolocationLiveData.value == false
    fun requestLocationPermission() {
        // Each call replaces the previous observer on permissionRequester.
        locationViewModel.permissionRequester.removeObservers(this)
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
            // The coarse location permission is requested together with fine location.
            locationViewModel.requestPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
    }
    abstract fun onPermissionsGranted()

    /** Asks again for the location permission, as after the location settings were shown. */
    fun checkPermission() = requestLocationPermission()
}
