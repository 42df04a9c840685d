/*
 * Callback that starts a travelcard subscription order from ShopTravelcardsActivity. The
 * constructor index decides what invoke expects. Index 0 casts the value to RouteStops and orders
 * with the view model's current params through the RouteRequest funnel. Any other index casts it
 * to TravelcardKind and maps it to a product type and zone for the Shop funnel. Both paths pass
 * the activity's refund params. A value of the wrong type makes the cast throw ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import selection.TravelcardKind

class ShopTravelcardsHandler(
    private val activity: ShopTravelcardsActivity,
    private val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (index) {
            // A route was picked: order with the current params and the chosen stops
            0 -> {
                val stops = value as RouteStops
                // Arguments are positional here. The via stop's didok, or null if via or didok is
                // missing, goes last.
                activity.startAboOrder(
                    activity.viewModel.buildOrderParams(),
                    SaleFunnel.RouteRequest,
                    stops.origin,
                    stops.destination,
                    activity.getRefundParams(),
                    stops.via?.didok?.toString(),
                )
            }
            // A travelcard was picked in the shop
            else -> {
                val kind = value as TravelcardKind
                // The weekly, monthly and yearly variants share one product each, normal or 9UHR,
                // and differ only by zone.
                val productType = when (kind) {
                    TravelcardKind.ZVV_WEEKLY, TravelcardKind.ZVV_MONTHLY, TravelcardKind.ZVV_YEARLY ->
                        ProductType.ZVV_NORMAL_ABO
                    TravelcardKind.ZVV_9UHR_WEEKLY, TravelcardKind.ZVV_9UHR_MONTHLY, TravelcardKind.ZVV_9UHR_YEARLY ->
                        ProductType.ZVV_9UHR_ABO
                }
                // Every kind maps to a zone. For example, ZVV_9UHR_MONTHLY gives ZVV_9UHR_ABO with
                // ZONE110, and ZVV_YEARLY gives ZVV_NORMAL_ABO with ALL.
                val zone = when (kind) {
                    TravelcardKind.ZVV_WEEKLY -> NovaZone.ZONE110
                    TravelcardKind.ZVV_MONTHLY -> NovaZone.ZONE120
                    TravelcardKind.ZVV_YEARLY, TravelcardKind.ZVV_9UHR_WEEKLY -> NovaZone.ALL
                    TravelcardKind.ZVV_9UHR_MONTHLY -> NovaZone.ZONE110
                    TravelcardKind.ZVV_9UHR_YEARLY -> NovaZone.ZONE120
                }
                val params = NovaOrderParams(
                    productType = productType.identifier,
                    zones = zone?.value,
                )
                activity.startAboOrder(params, SaleFunnel.Shop, refundParams = activity.getRefundParams())
            }
        }
    }
}
