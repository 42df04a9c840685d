/*
 * Acts as a one-argument callback whose behaviour is set by the index given at construction, and
 * invoke dispatches on that index. Indices 0 and 6 read the argument as a Stop and start a
 * purchase flow. Indices 1 to 5 launch a coroutine on the host activity's lifecycleScope that
 * passes a follow-up callback to startJob; three of those callbacks are new handlers with index 7,
 * 8 or 9, so the later step runs through this same class. Index 7 orders the host's selected
 * button, 8 opens a destination search, and 9 or any other value calls host.startTicketOrder.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.AboNavigationCallback
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.extensions.loginToStandardScreenCoroutine as startJob
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import dialogs.showErrorDialog
import kotlinx.coroutines.launch
import app.dao.EventTracker.Companion.launchSearch

class TicketsActionHandler(
    private val host: TicketButtonHandler,
    private val actionIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionIndex) {
            // The argument is the destination, and a null stop does nothing. If the host's own
            // stop, the origin, has no HAFAS id, an error dialog is shown instead of a purchase
            // flow.
            0 -> host.activity.let { act ->
                val s = p1 as Stop?
                if (s != null) {
                    val hid = host.stop?.hafasId
                    if (hid != null) {
                        val nvo = NovaOrderParams(
                            ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE.identifier,
                            hid.toInt(),
                            if (s.didok > 0) s.didok else s.hafasId?.toInt() ?: -1
                        )
                        act.startPurchaseFlow(nvo, SaleFunnel.QuickSelection, origin = host.stop, destination = s)
                    } else {
                        act.showErrorDialog(R.string.unknown_error_retry_or_contact_zvv)
                    }
                }
            }

            1 -> host.activity.let { act -> act.lifecycleScope.launch { act.startJob { MapUiCallback(8)(it) } } }
            2 -> host.activity.let { act -> act.lifecycleScope.launch { act.startJob(TicketsActionHandler(host, 7)) } }
            3 -> host.activity.let { act -> act.lifecycleScope.launch { act.startJob(TicketsActionHandler(host, 8)) } }
            4 -> host.activity.let { act -> act.lifecycleScope.launch { act.startJob(AboNavigationCallback(act, 4)) } }
            5 -> host.activity.let { act -> act.lifecycleScope.launch { act.startJob(TicketsActionHandler(host, 9)) } }
            6 -> {
                val s = p1 as Stop?
                if (s != null) host.activity.let { act ->
                    val nvo = NovaOrderParams(ProductType.ZVV_ANY_LOCAL, s)
                    act.startPurchaseFlow(nvo, SaleFunnel.QuickSelection, origin = s)
                }
            }
            7 -> {
                host.selectedButton?.let { TicketButtonHandler.startOrder(it, host.activity) }
                // Cleared even when nothing was selected, so a repeated call without a new
                // selection orders nothing.
                host.selectedButton = null
            }
            8 -> host.destinationLauncher?.let {
                launchSearch(it, SearchRequestType.TICKETSHOP_DESTINATION_REQUEST, null)
            }
            else -> host.startTicketOrder()
        }
    }
}
