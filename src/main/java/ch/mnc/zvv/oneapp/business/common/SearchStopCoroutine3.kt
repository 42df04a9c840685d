package ch.mnc.zvv.oneapp.business.common

suspend fun SearchStopActivity.searchStopCoroutine() {
    // Passes null instead of the SettingsLauncher that LocationPermissionCallback supplies.
    locationViewModel.fetchLocation(null)
}
