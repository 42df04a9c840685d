package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.annotation.Keep as c_2

/**
 * Checks if the app has the required Location permissions.
 */
class LocationPermissionChecker(context: Context) : PermissionChecker(context) {

    /**
     * If the service is not a LocationManager, the cast yields null and isLocationManagerEnabled
     * reports false.
     */
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /**
     * @return [LocationPermission.FINE] if both fine and coarse location permissions are granted, [LocationPermission.COARSE] if coarse location
     * permission is granted or [LocationPermission.NONE] otherwise.
     * @see [LocationPermission]
     */
    fun locationPermission(): LocationPermission {
        // FINE requires both permissions, so it must be tested before the coarse-only case or FINE
        // would never be returned.
        return when {
            hasAllLocationPermissions() -> {
                LocationPermission.FINE
            }
            hasCoarseLocationPermission() -> {
                LocationPermission.COARSE
            }
            else -> {
                LocationPermission.NONE
            }
        }
    }

    /**
     * @return true if both the fine and the coarse location permissions are granted.
     */
    fun hasAllLocationPermissions(): Boolean {
        // Fine granted without coarse is not FINE. Since coarse is also missing,
        // locationPermission returns NONE in that state.
        return hasFineLocationPermission() && hasCoarseLocationPermission()
    }

    /**
     * @return true if the fine location permission is granted.
     */
    @c_2
    fun hasFineLocationPermission() =
        permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * @return true if the coarse location permission is granted.
     */
    @c_2
    fun hasCoarseLocationPermission() =
        permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * @return true if the location manager is enabled.
     */
    fun isLocationManagerEnabled(): Boolean {
        // Only the GPS provider counts. Network-based location alone reports false.
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    enum class LocationPermission {
        NONE,

        /** when the coarse location permission is granted, but not both location permissions. */
        COARSE,

        /** when both the fine and the coarse location permissions are granted. */
        FINE
    }
}
