/*
 * Draws the timetable map's content with a composer passed by hand. It first registers a map
 * effect that hands the GoogleMap to MapReferenceCoroutine with the store. It then registers a
 * second effect that sets a camera-idle listener calling refreshAction, and last draws a marker
 * for the stop held in stopState. The marker takes its position from markerState and its title
 * from the stop's name, and the context is kept but never read.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.home.views.timetable.MapReferenceCoroutine
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapEffectKt
import com.google.maps.android.compose.MarkerKt
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.CoroutineScope

/**
 * The content of the timetable map (app.ui.helpers.TimetableMap): the store's map layers get the map, they are
 * refreshed whenever the camera comes to rest, and the chosen stop, when it has a location, gets its marker.
 */
@Suppress("UNCHECKED_CAST")
class HalftaxPlusMapContent(
    private val store: TimetableStore,
    private val stopState: State<*>,
    private val stopLocation: LatLng?,
    private val refreshAction: () -> Any?,
    private val markerState: MarkerState,
    @Suppress("unused") private val context: Context,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Changed bits equal to 2 mean no argument changed; while the composer is skipping, the
        // previous output is kept and nothing is registered again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Keyed on Unit, so this effect does not restart on recomposition.
        MapEffectKt.MapEffect(Unit, MapReferenceCoroutine(store) as Function3<*, *, *, *>, composer, 6)
        val onCameraIdle: suspend CoroutineScope.(GoogleMap) -> Unit = { map -> map.setOnCameraIdleListener { refreshAction() } }
        // Keyed on refreshAction, so a new action sets a new listener in place of one that still
        // calls the old action.
        MapEffectKt.MapEffect(refreshAction, onCameraIdle as Function3<*, *, *, *>, composer, 0)
        // With no stop the marker is skipped, but both effects above stay registered.
        val stop = stopState.value as Stop? ?: return
        // A stop without a location gets no marker. The marker's position comes from markerState,
        // not from stopLocation.
        if (stopLocation != null) {
            MarkerKt.Marker_qld6geY(
                null, markerState, 0.0f, 0L, false, false, null, 0L, 0.0f, null, null, stop.name, false, 0.0f,
                null, null, null, null, composer, MarkerState.`$stable` shl 3, 0, 262077,
            )
        }
    }
}
