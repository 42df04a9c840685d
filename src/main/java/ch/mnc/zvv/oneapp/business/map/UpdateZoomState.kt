package ch.mnc.zvv.oneapp.business.map

/**
 * Uses small markers below zoom 16, and posts only when the flag changes.
 */
internal fun MapActivity.updateZoomState(newZoom: Float) {
    val currentState = realtimeTracker.useSmallMarkers.value
    if (currentState != (newZoom < 16f)) {
        realtimeTracker.useSmallMarkers.postValue(newZoom < 16f)
    }
}
