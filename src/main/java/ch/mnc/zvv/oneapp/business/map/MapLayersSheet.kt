/*
 * Shows a bottom sheet of six map layer toggles in three rows of two. Each toggle has a LiveData
 * mirror of one MapOptions field: a click flips the option and copies the new value into the
 * mirror, which the checkbox observes so it redraws. onResume reloads all six mirrors from the
 * options, and dismissing the sheet invokes the listener, or a MapActionRunner built for the
 * hosting MapActivity with 4 when no listener was given.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MapOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Clicks write into the MapOptions instance passed in, so whoever holds that same object sees the
 * new values.
 */
class MapLayersSheet(val mapOptions: MapOptions, val listener: MapActionRunner?) : BottomSheetDialogFragment() {
    /** The system builds the sheet again with this (a rotation): the options live in the preferences, and closing applies them to its map (onDismiss). */
    constructor() : this(MapOptions(), null)

    /**
     * The six mirrors take their first values from mapOptions when the sheet is constructed, and
     * onResume reads them again.
     */
    val stopsPref = MutableLiveData(mapOptions.stopsPref)
    val networkPref = MutableLiveData(mapOptions.networkPref)
    val liveMapPref = MutableLiveData(mapOptions.liveMapPref)
    val tariffZonesPref = MutableLiveData(mapOptions.tariffZonesPref)
    val mobilityPref = MutableLiveData(mapOptions.mobilityPref)
    val bikesPref = MutableLiveData(mapOptions.bikesPref)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The ComposeView must exist in compose_container under composeContainer; if findViewById
        // finds nothing, the setContent call inside apply throws NullPointerException.
        val view = inflater.inflate(R.layout.compose_container, container, false)
        view.findViewById<ComposeView>(R.id.composeContainer).apply {
                    setContent {
                            Column {
                                Row {
                                    // Each half-row takes weight 1f, so the two toggles of a row
                                    // split the width equally, and the whole half-row, label
                                    // included, is the click target.
                                    Row(modifier = Modifier
                                        .weight(1f)
                                        .clickable {
                                            // The option is written first and the mirror copied
                                            // from it, so the two stay equal. A null mirror counts
                                            // as false, so the first click turns the layer on; for
                                            // example, a mirror of true sets the option to false
                                            // and the checkbox unchecks.
                                            mapOptions.stopsPref = stopsPref.value != true
                                            stopsPref.value = mapOptions.stopsPref
                                        }
                                        .padding(horizontal = 16.dp)) {
                                        Text(stringResource(R.string.map_layers_stops), modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically))
                                        // The checkbox's own callback is an empty lambda, so state
                                        // changes come from the row's clickable handler;
                                        // observeAsState shows false only until the LiveData
                                        // delivers its value.
                                        androidx.compose.material.Checkbox(stopsPref.observeAsState(false).value, {}, modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(horizontal = 8.dp))
                                    }
                                    Row(modifier = Modifier
                                        .weight(1f)
                                        .clickable {
                                            // Same flip-then-mirror step as the stops toggle,
                                            // applied to the network option.
                                            mapOptions.networkPref = networkPref.value != true
                                            networkPref.value = mapOptions.networkPref
                                        }
                                        .padding(horizontal = 16.dp)) {
                                        Text(stringResource(R.string.map_layers_network), modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically))
                                        androidx.compose.material.Checkbox(networkPref.observeAsState(false).value, {}, modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(horizontal = 8.dp))
                                    }
                                }
                                // Second row: live map and tariff zones, built the same way as the
                                // first.
                                Row {
                                    Row(modifier = Modifier
                                        .weight(1f)
                                        .clickable {
                                            // Same flip-then-mirror step, for the live map option.
                                            mapOptions.liveMapPref = liveMapPref.value != true
                                            liveMapPref.value = mapOptions.liveMapPref
                                        }
                                        .padding(horizontal = 16.dp)) {
                                        Text(stringResource(R.string.map_layers_live), modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically))
                                        androidx.compose.material.Checkbox(liveMapPref.observeAsState(false).value, {}, modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(horizontal = 8.dp))
                                    }
                                    Row(modifier = Modifier
                                        .weight(1f)
                                        .clickable {
                                            // Same flip-then-mirror step, for the tariff zones
                                            // option.
                                            mapOptions.tariffZonesPref = tariffZonesPref.value != true
                                            tariffZonesPref.value = mapOptions.tariffZonesPref
                                        }
                                        .padding(horizontal = 16.dp)) {
                                        Text(stringResource(R.string.map_layers_tariff_zones), modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically))
                                        androidx.compose.material.Checkbox(tariffZonesPref.observeAsState(false).value, {}, modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(horizontal = 8.dp))
                                    }
                                }
                                // Third row: mobility and bikes.
                                Row {
                                    Row(modifier = Modifier
                                        .weight(1f)
                                        .clickable {
                                            // Same flip-then-mirror step, for the mobility option.
                                            mapOptions.mobilityPref = mobilityPref.value != true
                                            mobilityPref.value = mapOptions.mobilityPref
                                        }
                                        .padding(horizontal = 16.dp)) {
                                        // The mobility label is the only one with an explicit 16
                                        // sp line height.
                                        Text(stringResource(R.string.map_layers_mobility), modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically),
                                                lineHeight = 16.sp)
                                        androidx.compose.material.Checkbox(mobilityPref.observeAsState(false).value, {}, modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(horizontal = 8.dp))
                                    }
                                    Row(modifier = Modifier
                                        .weight(1f)
                                        .clickable {
                                            // Same flip-then-mirror step, for the bikes option.
                                            mapOptions.bikesPref = bikesPref.value != true
                                            bikesPref.value = mapOptions.bikesPref
                                        }
                                        .padding(horizontal = 16.dp)) {
                                        Text(stringResource(R.string.map_layers_bike), modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.CenterVertically))
                                        androidx.compose.material.Checkbox(bikesPref.observeAsState(false).value, {}, modifier = Modifier
                                            .align(Alignment.CenterVertically)
                                            .padding(horizontal = 8.dp))
                                    }
                                }
                            }
                    }
                }
        // Returns the inflated root, which contains the ComposeView, rather than the ComposeView
        // itself.
        return view
    }

    /**
     * Refreshes every mirror from mapOptions each time the sheet resumes, so changes made to the
     * same MapOptions object while the sheet was paused reach the checkboxes; with the no-argument
     * constructor, the values come from a freshly built MapOptions().
     */
    override fun onResume() {
        super.onResume()
        stopsPref.value = mapOptions.stopsPref
        networkPref.value = mapOptions.networkPref
        liveMapPref.value = mapOptions.liveMapPref
        tariffZonesPref.value = mapOptions.tariffZonesPref
        mobilityPref.value = mapOptions.mobilityPref
        bikesPref.value = mapOptions.bikesPref
    }

    /** Closing the sheet applies the layers chosen (the listener handed in, or the map's own once the system built the sheet again). */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        // The fallback needs an attached fragment and a MapActivity host: requireActivity() throws
        // when the fragment is detached, and the cast fails for any other activity.
        super.onDismiss(dialog)
        (listener ?: MapActionRunner(requireActivity() as MapActivity, 4)).invoke()
    }
}
