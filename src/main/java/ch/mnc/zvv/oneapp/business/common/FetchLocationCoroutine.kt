/*
 * Fetches the location, passing null where the activity's own callers pass a SettingsLauncher.
 */
package ch.mnc.zvv.oneapp.business.common

suspend fun SearchStopActivity.fetchLocationCoroutine() {
    locationViewModel.fetchLocation(null)
}
