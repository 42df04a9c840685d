/*
 * Reacts to the two observed results of the location flow in GeolocationPermissionActivity, chosen
 * by mode. Mode 0 takes the permission result from permissionRequester and either starts a
 * location fetch or records the refusal and continues through onPermissionsGranted. Any other mode
 * takes the Boolean from geolocationLiveData, handles it once, and when location is off may offer
 * the system settings in a dialog.
 */
package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showDialog
import kotlinx.coroutines.launch

class LocationPermissionCallback(
    val owner: GeolocationPermissionActivity,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val permissionResult = result as com.markodevcic.peko.PermissionResult
                // Set before the result is inspected, so the next requestLocationPermission call
                // skips the request and goes straight to onPermissionsGranted.
                this.owner.permissionRequested = true
                when (permissionResult) {
                    is com.markodevcic.peko.PermissionResult.Granted -> {
                        // When granted, location is fetched only when fine location is among the
                        // granted; when denied, only when it is not among the denied. Otherwise the refusal is stored and
                        // the flow continues without location.
                        if (permissionResult.grantedPermissions.contains(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            )
                        ) {
                            // Runs in the activity's lifecycle scope, so the fetch is cancelled
                            // when the activity is destroyed.
                            owner.lifecycleScope.launch {
                                owner.locationViewModel.fetchLocation(SettingsLauncher(owner, 2))
                            }
                        } else {
                            owner.geolocationRefused = true
                            owner.onPermissionsGranted()
                        }
                    }
                    is com.markodevcic.peko.PermissionResult.Denied -> {
                        if (!permissionResult.deniedPermissions.contains(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            )
                        ) {
                            owner.lifecycleScope.launch {
                                owner.locationViewModel.fetchLocation(SettingsLauncher(owner, 2))
                            }
                        } else {
                            owner.geolocationRefused = true
                            owner.onPermissionsGranted()
                        }
                    }
                }
            }
            else -> {
                val message = result as Boolean
                // Removing this owner's observers means only the first value is handled; later
                // values reach no observer registered by this owner.
                owner.locationViewModel.geolocationLiveData
                    .removeObservers(owner)
                if (!message) {
                    owner.onLocationDisabled()
                    // The dialog appears only if the user has not refused location and has not
                    // been asked before; both flags are read from the owner.
                    if (!owner.geolocationRefused && !owner.geoLocActivationAsked) {
                        // A missing setting counts as 0, so airplane mode is then treated as off.
                        val airplaneMode =
                            Settings.System.getInt(
                                owner.contentResolver,
                                Settings.Global.AIRPLANE_MODE_ON,
                                0,
                            ) == 1
                        // Airplane mode gets its own message and a different SettingsLauncher mode
                        // than the ordinary location-off case.
                        if (airplaneMode) {
                            owner.showDialog(
                                R.string.needs_location_service_airplane_mode,
                                R.string.settings,
                                SettingsLauncher(owner, 0),
                                R.string.cancel_button,
                            )
                        } else {
                            owner.showDialog(
                                R.string.needs_location_service,
                                R.string.settings,
                                SettingsLauncher(owner, 1),
                                R.string.cancel_button,
                            )
                        }
                        // Set after either dialog, so neither is shown again while this flag stays
                        // true.
                        owner.geoLocActivationAsked = true
                    }
                }
            }
        }
    }
}
