package ch.mnc.zvv.oneapp.business.map

// The map screen's parts under the accessor names that its listeners and jobs call
internal fun MapActivity.getViewModel4() = viewModel4
internal fun MapActivity.getMapViewModel() = mapViewModel
internal fun MapActivity.getGoogleMap() = googleMap
internal fun MapActivity.getZoneTracker() = overlayTracker
internal fun MapActivity.getStopTracker() = stopTracker
internal fun MapActivity.getRealtimeTracker() = realtimeTracker
