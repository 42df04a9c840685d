/*
 * Draws parts of the add-commuter-route screen and a bike-sharing station row for callers that
 * hold a Composer by hand. Each function passes its body to runComposable, which runs it on that
 * composer with changed flags of 0. The bottom bar goes straight to RouteFormParts.Actions.
 * Actions collects the view model's origin, destination, via and outward-trip flows into states.
 * Those states decide whether the save button is enabled and are handed to ValidateStopsAction,
 * which handles the click.
 */
package widgets

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.add.ValidateStopsAction
import ch.mnc.zvv.oneapp.models.Stop
import androidx.compose.runtime.MutableState
import util.findActivity
import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PublibikeStation
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import theme.LayoutDimens


// runComposable: the internal one of this package (components/Widgets.kt, widgets/Widgets.kt).
/** The title of the commuter-route screen. */
fun AddRouteTopBar(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) = runComposable(composer) {
    Text(
        stringResource(R.string.add_commuter_route_title),
        modifier = Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
        style = MaterialTheme.typography.titleLarge,
    )
}

/** The save button of the commuter-route screen; it is enabled once origin, destination and outward trip are set. */
fun AddRouteBottomBar(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) = RouteFormParts.Actions(viewModel, composer, changed)

/** A bike-sharing station: its name, address and free bikes; a tap opens its page. */
fun PublibikeStationItem(station: PublibikeStation?, composer: Composer, changed: Int) = runComposable(composer) {
    // A null station draws nothing, so the row takes no space at all.
    if (station != null) {
        val context = LocalContext.current
        // The row reacts to taps only when the station has a link, so this click only ever parses
        // a non-null link into the view intent.
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = station.link != null) { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(station.link))) }
                .padding(LayoutDimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding),
        ) {
            Text(station.name, style = MaterialTheme.typography.titleMedium)
            Text(station.address, style = MaterialTheme.typography.bodyMedium)
            // The bikes count, then the e-bikes count, with " / " between them: 3 bikes and 2
            // e-bikes read "3 / 2".
            Text("${station.bikes} / ${station.ebikes}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * These are parts of the route form; like the top-level functions above, each one takes the
 * caller's composer.
 */
object RouteFormParts {

    /** The note under the stops of the form: which disruptions the route reports. */
    @JvmStatic
    fun Notice(composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            stringResource(R.string.add_commuter_route_disruptions_explanation),
            modifier = Modifier.padding(LayoutDimens.contentPadding),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /** The save button; saving runs in the view model's scope and reports through its flows. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Actions(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) = runComposable(composer) {
        // The origin, destination and via states are kept as State objects, not only as values,
        // because ValidateStopsAction takes the states themselves.
        val originState = viewModel.origin.collectAsState()
        val destinationState = viewModel.destination.collectAsState()
        val viaState = viewModel.via.collectAsState()
        val origin by originState
        val destination by destinationState
        // Departure and duration only feed the enabled check. They are read as Any?, so only
        // whether a value is present counts.
        val departure by (viewModel.outwardDeparture as StateFlow<Any?>).collectAsState()
        val duration by (viewModel.outwardDuration as StateFlow<Any?>).collectAsState()
        // The context provides the hosting activity, found through any wrappers, or null when that
        // activity is no AppCompatActivity. It also provides the same-via and same-from-to error
        // texts for ValidateStopsAction.
        val context = LocalContext.current
        Box(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), contentAlignment = Alignment.Center) {
            // Via is optional: the button is enabled once origin, destination, departure and
            // duration are all non-null. With both stops set but no duration, it stays disabled.
            Button(
                // The stops must differ before the route is saved.
                onClick = ValidateStopsAction(originState as MutableState<Stop?>, destinationState as MutableState<Stop?>,
                    viaState as MutableState<Stop?>, findActivity(context) as? AppCompatActivity, context.getString(R.string.tickets_shop_same_via_other_error),
                    context.getString(R.string.tickets_shop_same_from_to_error), viewModel),
                enabled = origin != null && destination != null && departure != null && duration != null,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
            ) {
                Text(stringResource(R.string.commuter_route_button_save))
            }
        }
    }
}
