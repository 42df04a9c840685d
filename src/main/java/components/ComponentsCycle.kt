@file:JvmName("ComponentsCycleKt")

package components

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopRootActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Traveller
import theme.LayoutDimens


// runComposable: the internal one of this package (components/Widgets.kt, widgets/Widgets.kt).
/** Opens the shop. */
fun openShop(activity: Activity) {
    activity.startActivity(Intent(activity, ShopRootActivity::class.java))
}

/** A traffic message in a list. */
@Composable
fun TrafficMessageItemView(message: TrafficMessage, modifier: Modifier?, color: Color) = notices.TrafficMessageView(message, modifier, color)

/** The chips of the given days of a commuter route; see [composables.AppComposables.DaySelector]. */
fun DayOfWeekRow(modifier: Modifier, viewModel: AddCommuterRouteViewModel, days: List<*>, composer: Composer, changed: Int) =
    composables.AppComposables.DaySelector(modifier, viewModel, days, composer, changed)

object ComposeHelpers {

    /** The title of the commuter-route form. */
    @JvmStatic
    fun RouteHeader(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            stringResource(R.string.add_commuter_route_title),
            modifier = Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/** The commuter-route composables of the half-fare-plus screens. */
object DialogUtils {

    /** A commuter route: origin to destination, its days and departure; a disabled item is greyed. */
    @JvmStatic
    fun commuterRouteItem(route: CommuterRoute, enabled: Boolean, composer: Composer, changed: Int) = runComposable(composer) {
        val alpha = if (enabled) 1f else 0.38f
        val context = LocalContext.current
        Column(
            Modifier.fillMaxWidth().clickable(enabled) { CommuterRouteDetailActivity.open(context, route) }.padding(LayoutDimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding),
        ) {
            Text(
                "${route.origin.name} – ${route.destination.name}",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
            )
            Text(
                "${route.displayableCheckedDays}, ${route.outwardDepartureTime}",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
            )
        }
    }

    /** The spinner that shows while something loads; stroke width in dp and colours packed, 0 for the defaults. */
    @JvmStatic
    @Composable
    fun loadingIndicator(modifier: Modifier, strokeWidth: Float, color: Long, trackColor: Long) =
        widgets.Widgets.ProgressSpinner(modifier, strokeWidth, color, trackColor)
}

/** The traveller whose products a screen shows, among the travellers of the account. */
fun UserInfoComposables(traveller: Traveller, travellers: List<Traveller>, composer: Composer, changed: Int) = runComposable(composer) {
    Column(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
        Text(traveller.fullname, style = MaterialTheme.typography.titleMedium)
        for (other in travellers) {
            if (other != traveller) {
                Text(other.fullname, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** A product of a traveller: its name and how long it is valid. */
fun ProductInfoComposables(traveller: Traveller, product: DrawerProduct, composer: Composer, changed: Int) = runComposable(composer) {
    Column(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
        Text(product.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(traveller.fullname, style = MaterialTheme.typography.bodyMedium)
        Text(product.validUntilFormatted, style = MaterialTheme.typography.bodySmall)
    }
}

/** The buy sheet of a shop screen; see [sections.ShopSections.BuyProductSheet]. Choosing hands on the order's parameters as text. */
fun ShopSheet(viewModel: ShopOrderViewModel, onSelect: Function1<String, Unit>, composer: Composer, changed: Int) =
    sections.ShopSections.BuyProductSheet(viewModel, { params -> onSelect(params.toString()) }, composer, changed)
