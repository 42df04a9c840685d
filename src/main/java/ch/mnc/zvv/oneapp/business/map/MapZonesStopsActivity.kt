package ch.mnc.zvv.oneapp.business.map

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The view model of the zones and stops map. */
typealias MapZonesStopsViewModel = MapViewModel

/**
 * Shows the tariff zones ("zones display") or the stops ("stops", with "selected stop" and the
 * title "title stops") that the shop, the abo options and the map hand in.
 */
class MapZonesStopsActivity : BaseActivity() {

    val viewModel: MapViewModel by viewModel()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        if (Build.VERSION.SDK_INT < 33) {
            viewModel.zonesFlow.value = extras.getParcelable<MapZonesFilter>("zones display")
            viewModel.stopFlow.value = extras.getParcelableArrayList<Stop>("stops")
            viewModel.selectedStopFlow.value = extras.getParcelable<Stop>("selected stop")
        } else {
            viewModel.zonesFlow.value = BundleArgs.extractZonesDisplayFilter(extras)
            viewModel.stopFlow.value = BundleArgs.extractStops(extras)
            viewModel.selectedStopFlow.value = BundleArgs.extractSelectedStop(extras)
        }
        // The zones display is titled by its tariff zones
        viewModel.title = extras.getString("title stops") ?: viewModel.zonesFlow.value?.let { getString(R.string.map_layers_tariff_zones) }
        setContent {
            MaterialTheme { zonesStops(viewModel) { finish() } }
        }
    }
}
