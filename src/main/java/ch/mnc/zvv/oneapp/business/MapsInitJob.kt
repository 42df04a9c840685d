/*
 * Initialises Google Maps with the latest renderer, passing the app as the initialisation
 * callback, and logs rather than throws on failure.
 */
package ch.mnc.zvv.oneapp.business

import com.google.android.gms.maps.MapsInitializer
import timber.log.Timber

fun initMaps(app: App) {
    try {
        MapsInitializer.initialize(
            app.applicationContext,
            MapsInitializer.Renderer.LATEST,
            app
        )
    } catch (ex: Exception) {
        Timber.e("Maps init error $ex")
    }
}
