package ch.mnc.zvv.oneapp.business.common

/**
 * What the stop search is busy with: typing a search, locating the user, or listing nearby stops.
 * A pending value waits for the location permission or a location update.
 */
enum class NavigationTab {
    SEARCH_STOP,
    CurrentLocation,
    NearbyStops,
}

/**
 * Runs the step that waited for the location permission.
 */
suspend fun NavigationTab.perform(activity: SearchStopActivity) {
    when (this) {
        NavigationTab.SEARCH_STOP -> activity.viewModel.searchStops()
        NavigationTab.CurrentLocation, NavigationTab.NearbyStops -> activity.locationViewModel.fetchLocation()
    }
}
