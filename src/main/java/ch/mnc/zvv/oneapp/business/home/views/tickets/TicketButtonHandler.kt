/*
 * Holds what the tickets screen needs to act on a button: the host activity, an optional stop, a
 * lazily injected traveller repository, and result launchers that start as null and are assigned
 * by the owner. The user counts as logged in when a main traveller exists. startTicketOrder and
 * the companion's startOrder open the purchase flow, with product and zone taken from the stop or
 * from the button.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.TravellerRepository

import di.lazyInject

class TicketButtonHandler(val activity: BaseActivity, val stop: Stop?) {

    val repository by lazyInject(TravellerRepository::class.java)

    /**
     * Set before the login flow for a zone or day-pass button, so the tapped button can be read
     * afterwards.
     */
    var selectedButton: TicketEvent? = null
    @JvmField
    var destinationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    @JvmField
    var shopLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    @JvmField
    var zoneLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    @JvmField
    var productLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    @JvmField
    var upgradeLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    @JvmField
    var orderLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
    @JvmField
    var originSearchLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null

    fun startTicketOrder() {
        // With a known stop, the order starts from it with a fixed origin; without one, the user
        // is first sent to pick an origin stop.
        if (stop != null) {
            activity.startPurchaseFlow(
                params = NovaOrderParams(ProductType.ZVV_ANY_LOCAL, stop = stop, fixedOrigin = true),
                saleFunnel = SaleFunnel.QuickSelection,
                trackingFromStop = stop
            )
        } else {
            originSearchLauncher?.launchSearchStopActivity(SearchRequestType.ZVV_ORIGIN_REQUEST, null)
        }
    }

    suspend fun isLoggedIn(): Boolean {
        return (repository.findMainTraveller() != null)
    }

    companion object {
        fun startOrder(button: TicketEvent, activity: BaseActivity) {
            // Maps the four zone and day-pass buttons to order params, e.g. ButtonZone100 orders a
            // ZVV ticket for all zones; any other event throws an Error.
            val orderParams = when (button) {
                TicketEvent.ButtonZone110 -> NovaOrderParams(ProductType.ZVV_TICKET, zone = NovaZone.ZONE110)
                TicketEvent.ButtonZone120 -> NovaOrderParams(ProductType.ZVV_TICKET, zone = NovaZone.ZONE120)
                TicketEvent.ButtonZone100 -> NovaOrderParams(ProductType.ZVV_TICKET, zone = NovaZone.ALL)
                TicketEvent.ButtonHalfFareDayPass -> NovaOrderParams(ProductType.DAYPASS_FOR_HALFFARE)
                else -> throw Error("Non existing params for product/zone")
            }

            activity.startPurchaseFlow(
                params = orderParams,
                saleFunnel = SaleFunnel.QuickSelection
            )
        }
    }

}
