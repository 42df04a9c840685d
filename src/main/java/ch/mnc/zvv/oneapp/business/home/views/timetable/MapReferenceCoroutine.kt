/*
 * Once the Google map is ready, wraps it in one WeakReference and hands it to both the stops and
 * the routes holders of the timetable store. Neither holder keeps the map alive.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import com.google.android.gms.maps.GoogleMap

import kotlinx.coroutines.CoroutineScope

import java.lang.ref.WeakReference

class MapReferenceCoroutine(private val viewModel: TimetableStore) : suspend (CoroutineScope, GoogleMap) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, googleMap: GoogleMap) {
        WeakReference(googleMap).also {
            viewModel.stopsLazy.value.mapRef = it
            viewModel.routesLazy.value.mapRef = it
        }
    }
}
