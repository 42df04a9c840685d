package ch.mnc.zvv.oneapp.business.map

/**
 * Invoking this object runs the activity's loadMapAsync inside the caller's coroutine.
 */
class LoadMapCoroutine(private val activity: MapActivity) {

    suspend operator fun invoke() {
        MapActivity.loadMapAsync(activity)
    }
}
