package ch.mnc.zvv.oneapp.business.map

/**
 * Invoking this object runs the activity's loadMap inside the caller's coroutine.
 */
class LoadMapCoroutine(private val activity: MapActivity) {

    suspend operator fun invoke() {
        activity.loadMap()
    }
}
