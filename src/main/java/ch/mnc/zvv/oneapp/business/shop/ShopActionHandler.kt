/*
 * Translates user choices on the shop tickets screen into navigation. RouteRequestHandler starts
 * the purchase flow for chosen route stops, using order params built by the activity's view model
 * and the RouteRequest sale funnel. ShopActionHandler picks a branch from the action's ordinal: a
 * stop search, a ticket screen, or the activity's order flow.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.models.SaleFunnel
import tickets.TicketProductType as ShopAction

/**
 * Starts the purchase flow for a route picked on the route request screen.
 */
class RouteRequestHandler(
    private val activity: ShopTicketsActivity,
) : (RouteStops) -> Unit {

    override fun invoke(route: RouteStops) {
        // The via stop's didok number becomes voucherDidokCode; with no via stop, or a via stop
        // without didok, null is passed.
        activity.startPurchaseFlow(
            activity.viewModel.buildOrderParams(),
            SaleFunnel.RouteRequest,
            origin = route.origin,
            destination = route.destination,
            voucherDidokCode = route.via?.didok?.toString(),
        )
    }
}

/**
 * Handles a shop action: opens a stop search, a ticket screen, or the order flow.
 */
class ShopActionHandler(
    private val activity: ShopTicketsActivity,
) : (ShopAction) -> Unit {

    /**
     * Ordinals 0, 5, 6, 7 and 9 have their own branches. Any other ordinal, for example 3, goes to
     * startOrderFlow with no stop. Reordering the ShopAction entries changes which branch runs.
     */
    override fun invoke(action: ShopAction) {
        // Branches are chosen by the action's position in ShopAction
        when (action.ordinal) {
            0 -> {
                SearchStopActivity.launch(activity.localNetworkResult, SearchRequestType.ZVV_ORIGIN_REQUEST, null)
            }

            5 -> {
                activity.startActivity(Intent(activity, TicketZoneUpgradeActivity::class.java))
            }

            6 -> {
                // Clearing the stored stop keeps a stop from an earlier search out of this one.
                activity.selectedStop = null
                SearchStopActivity.launch(activity.classUpgradeResult, SearchRequestType.TICKETSHOP_ORIGIN_REQUEST, null)
            }

            7 -> {
                TicketAlbisDayPassActivity.start(activity)
            }

            9 -> {
                Intent(activity, BoatCruiseListActivity::class.java).apply {
                    // The key is put in with an explicit null value, so the cruise list gets no
                    // preselected stop.
                    putExtras(
                        bundleOf(
                            "BUNDLE_SELECTED_STOP" to null
                        )
                    )
                    activity.startActivity(this)
                }
            }

            else -> {
                activity.startOrderFlow(action, null)
            }
        }
    }
}
