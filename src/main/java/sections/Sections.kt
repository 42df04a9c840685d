/*
 * Provides composables for callers that pass a composer, each run through one shared helper. One
 * shows the commuter route's origin and destination. The other is a shop's buy button. Both read
 * their values from view-model state flows, so they recompose when those flows emit.
 */
package sections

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.flow.StateFlow
import theme.LayoutDimens

/**
 * Invokes the composable lambda as a function of composer and int, so it composes into the
 * caller's composer with 0 as changed flags.
 */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}

/** The route above the commuter-route form: origin to destination, as chosen so far. */
@Suppress("UNCHECKED_CAST")
fun AddRouteHeader(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) = runComposable(composer) {
    // The view model's flows are cast to the stop type before they are collected.
    val origin by (viewModel.origin as StateFlow<Stop?>).collectAsState()
    val destination by (viewModel.destination as StateFlow<Stop?>).collectAsState()
    // A stop not yet chosen shows as an empty name, so with neither chosen the text is just the
    // dash.
    Text(
        "${origin?.name.orEmpty()} – ${destination?.name.orEmpty()}",
        modifier = Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Holds the shop screens' buy button.
 */
object ShopSections {

    /** The buy button of a shop screen: enabled while the order can be placed; it hands the order's parameters to onBuyProduct. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun BuyProductSheet(viewModel: ShopOrderViewModel, onBuyProduct: (Any?) -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        // The button follows enabledState, greying out whenever the flow emits false.
        val enabled by (viewModel.enabledState as StateFlow<Boolean>).collectAsState()
        // Order parameters are built at the moment of the tap, so they reflect the view model's
        // state then.
        Button(
            onClick = { onBuyProduct(viewModel.buildOrderParams()) },
            enabled = enabled,
            modifier = Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
        ) {
            // The label comes from the app's string resources.
            Text(stringResource(R.string.abo_purchase_overview_buy_button))
        }
    }
}
