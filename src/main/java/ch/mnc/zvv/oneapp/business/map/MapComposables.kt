/*
 * Builds the zones and stops screen from MapViewModel's flows, which it collects as Compose state.
 * Once its map is ready, a MapView inside AndroidView gets one marker per stop, and then
 * MapZonesCameraCoroutine runs on that map with the zones and stops states. Below the map, a
 * height-capped list of the stops bolds the one equal to the selected stop.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch

/**
 * The zones and stops map: a bar with back and title, the map with the zones and a marker a stop, and
 * the list of the stops, the selected one in bold.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun zonesStops(viewModel: MapViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The casts are unchecked, and MapZonesCameraCoroutine receives the State objects themselves
    // rather than their current values.
    val zones = viewModel.zonesFlow.collectAsState() as State<MapZonesFilter?>
    val stops = viewModel.stopFlow.collectAsState() as State<List<Stop>?>
    // This value is read through the delegate, so a new selection recomposes the list rows.
    val selectedStop by viewModel.selectedStopFlow.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.fake_actionbar_back)) }
            Text(viewModel.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
        }
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // AndroidView runs the factory only once, when it creates the view. The markers
            // therefore come from the stop list as it stands when the map becomes ready, not from
            // later emissions.
            AndroidView(modifier = Modifier.fillMaxSize(), factory = {
                MapView(it).apply {
                    onCreate(null)
                    getMapAsync { map ->
                        stops.value?.forEach { stop -> map.addMarker(MarkerOptions().position(LatLng(stop.latitude, stop.longitude)).title(stop.name)) }
                        // The launch uses the composition's scope, so the camera work is cancelled
                        // when zonesStops leaves the composition.
                        scope.launch { MapZonesCameraCoroutine(zones, stops, context, viewModel)(map) }
                    }
                }
            })
        }
        val list = stops.value
        // A null or empty list draws no list, and the map's weight then takes the whole height.
        // Otherwise the list is capped at 240 dp.
        if (!list.isNullOrEmpty()) {
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
                // A row is bold only when stop equals selectedStop under Stop's equals, so a null
                // selection leaves every row normal.
                items(list) { stop ->
                    Text(
                        stop.name,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        fontWeight = if (stop == selectedStop) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}
