package ch.mnc.zvv.oneapp.business.home.views

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.cico.CicoScreen
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.CompanionDialogAction
import ch.mnc.zvv.oneapp.business.cico.checkTravellers
import ch.mnc.zvv.oneapp.business.cico.LocationSettingsAction
import ch.mnc.zvv.oneapp.business.cico.launchCico
import ch.mnc.zvv.oneapp.business.cico.loadTravellers
import ch.mnc.zvv.oneapp.business.cico.onStopSelected
import ch.mnc.zvv.oneapp.business.cico.refreshCico
import ch.mnc.zvv.oneapp.business.cico.services.CicoStateRefreshCoroutine
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButtonHandler
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketEvent
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsLifecycleObserver
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsStateInitializer
import ch.mnc.zvv.oneapp.business.home.views.tickets.handle
import ch.mnc.zvv.oneapp.business.home.views.tickets.loginToShop
import ch.mnc.zvv.oneapp.business.shop.ShopRootActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import util.findActivity

/**
 * The quick tab's content: on the first tab the nearby stop's name and its ticket options, each a button that the
 * tickets tab's [TicketButtonHandler] handles for the chosen stop; on the second the check-in screen.
 */
@Composable
fun HomeQuickTabContent(viewModel: HomeViewModel) {
    if (viewModel.quickSelectTab == 1) {
        HomeCicoTabContent(viewModel.cicoManager)
        return
    }
    val tickets = viewModel.ticketsViewModel
    val stopName = tickets.stopNameFlow.collectAsState(initial = null).value
    val options = tickets.ticketTypesFlow.collectAsState(initial = emptyList()).value
    val stop = tickets.sharedState.selectedStop.collectAsState().value
    val activity = findActivity(LocalContext.current) as? BaseActivity
    val handler = remember(activity, stop) { activity?.let { TicketButtonHandler(it, stop) } }
    // The handler's launchers (the login before a ticket or the shop, the stop searches) are registered here.
    if (handler != null) TicketsStateInitializer.initializeTickets(handler, currentComposer, 0)
    val scope = rememberCoroutineScope()
    // The tab's view model follows the screen: on resume it looks for the nearby stop and reads the user's mode again.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, tickets) {
        val observer = TicketsLifecycleObserver(tickets).let { o -> LifecycleEventObserver { owner, event -> o(owner, event) } }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // The shop tile: an anonymous user logs in first (the tab's view model tells through eventFlow), then the shop opens
    // whatever the login's result, as the first commit's handleShopResult does.
    val context = LocalContext.current
    val anonymous = tickets.eventFlow.collectAsState(initial = true).value == true
    val shopLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { ShopRootActivity.start(context) }
    Column {
        stopName?.let { Text(it) }
        options.forEach { option ->
            TextButton(onClick = { handler?.let { scope.launch { it.handle(option) } } }) { Text(stringResource(option.label())) }
        }
        TextButton(onClick = { loginToShop(anonymous, shopLauncher, context) }) { Text(stringResource(R.string.shop_title)) }
    }
}

/** The words of a tickets tab's button, from the shop's names of the same tickets. */
private fun TicketEvent.label(): Int = when (this) {
    TicketEvent.ButtonZone110 -> R.string.shop_tickets_zone110
    TicketEvent.ButtonZone120 -> R.string.shop_tickets_zone120
    TicketEvent.ButtonZone100 -> R.string.shop_tickets_all_zones
    TicketEvent.ButtonHalfFareDayPass -> R.string.shop_tickets_daypass_halfare_travelcard
    TicketEvent.ButtonClassicTicket -> R.string.shop_tickets_localnetwork_shortdistance_ticket
    TicketEvent.ButtonGo -> R.string.shop_tickets_extension_ticket
    TicketEvent.ButtonShop -> R.string.shop_title
    TicketEvent.ButtonProducts -> R.string.tickets_shop_screen_title
}

/**
 * The check-in screen with the callbacks that the app's check-in screen hands it: the companion sheet, the login (then the check-in's
 * start again once it returns), the nearby-stop picker, the location settings, ending a journey tracked on another
 * phone and the check-in settings.
 */
@Composable
private fun HomeCicoTabContent(viewModel: CicoViewModel2) {
    val context = LocalContext.current
    val activity = findActivity(context)
    val scope = rememberCoroutineScope()
    val loginLauncher = remember { Ref.ObjectRef<ManagedActivityResultLauncher<Intent, ActivityResult>>() }
    loginLauncher.element = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val launcher = loginLauncher.element
        if (activity != null && launcher != null) viewModel.viewModelScope.launch { viewModel.launchCico(activity, launcher) }
    }
    val stopLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.onStopSelected(it) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(activity, lifecycle) {
        // the companion sheet's choice comes back under REQUEST_TRAVELLERS and updates the companions
        (activity as? AppCompatActivity)?.let { it.supportFragmentManager.setFragmentResultListener("REQUEST_TRAVELLERS", it) { _, result ->
            (androidx.activity.v_2.w(result) as ArrayList<Traveller>?)?.let { viewModel.viewModelScope.launch { viewModel.checkTravellers(it, result) } }
        } }
        // on resume the card reads the check-in's payment method, state and travellers again, as the first commit's check-in screen observer does
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.viewModelScope.launch { viewModel.refreshCico() }
                viewModel.viewModelScope.launch { viewModel.loadTravellers() }
                viewModel.cicoService.cicoState.refreshState()
                appScope.launch { CicoStateRefreshCoroutine(viewModel.cicoService.cicoState).run() }
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    CicoScreen(
        viewModel,
        { CompanionDialogAction(viewModel, activity as? AppCompatActivity).invoke() },
        { androidx.compose.runtime.o_2(context, viewModel, loginLauncher, 7)() },
        { androidx.work.impl.utils.p_2(scope, viewModel, stopLauncher, context, 3)() },
        { LocationSettingsAction(activity as? AppCompatActivity, 3).invoke() },
        { CompanionDialogAction(activity as? AppCompatActivity, viewModel).invoke() },
        HalftaxPlusInfoNavigation(context, 5),
    )
}
