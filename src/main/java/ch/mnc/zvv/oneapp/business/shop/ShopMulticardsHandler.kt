/*
 * Callback that starts a multicard order from ShopMulticardsActivity. The constructor index
 * decides what invoke expects. Index 0 casts the value to RouteStops and orders with the view
 * model's current params through the RouteRequest funnel. Any other index casts it to
 * MulticardKind, derives the product type and zone from it, and orders through the Shop funnel. A
 * value of the wrong type makes the cast throw ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.extensions.startOrderFlow
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import selection.MulticardKind

class ShopMulticardsHandler(
    private val activity: ShopMulticardsActivity,
    private val index: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (index) {
            // A route was picked: order with the current params and the chosen stops
            0 -> {
                // The via stop is optional. If via or its didok is null, voucherDidokCode is null.
                val stops = value as RouteStops
                activity.startOrderFlow(
                    activity.viewModel.buildOrderParams(),
                    SaleFunnel.RouteRequest,
                    origin = stops.origin,
                    destination = stops.destination,
                    voucherDidokCode = stops.via?.didok?.toString(),
                )
            }
            // A multicard was picked in the shop
            else -> {
                val kind = value as MulticardKind
                // The three sized cards (KLEIN, MITTEL, GROSS) share the MULTICARD_ZVV product and
                // are told apart only by zone.
                val productType = when (kind) {
                    MulticardKind.ZVV_KURZSTRECKE -> ProductType.MULTICARD_ZVV_KURZSTRECKE
                    MulticardKind.ZVV_9UHR -> ProductType.MULTICARD_ZVV_9UHR
                    MulticardKind.ZVV_LOKALNETZ -> ProductType.MULTICARD_ZVV_LOKALNETZ
                    MulticardKind.ZVV_KLEIN,
                    MulticardKind.ZVV_MITTEL,
                    MulticardKind.ZVV_GROSS -> ProductType.MULTICARD_ZVV
                }
                // KURZSTRECKE and LOKALNETZ have no zone, so zones stays null. For example,
                // ZVV_MITTEL gives MULTICARD_ZVV with ZONE120, and ZVV_9UHR gives
                // MULTICARD_ZVV_9UHR with ALL.
                val zone = when (kind) {
                    MulticardKind.ZVV_LOKALNETZ -> null
                    MulticardKind.ZVV_KURZSTRECKE -> null
                    MulticardKind.ZVV_KLEIN -> NovaZone.ZONE110
                    MulticardKind.ZVV_MITTEL -> NovaZone.ZONE120
                    MulticardKind.ZVV_GROSS -> NovaZone.ALL
                    MulticardKind.ZVV_9UHR -> NovaZone.ALL
                }
                // Only the product identifier and zone are set here. The route values from the
                // index 0 path are not used.
                val params = NovaOrderParams(
                    productType = productType.identifier,
                    zones = zone?.value,
                )
                activity.startOrderFlow(params, saleFunnel = SaleFunnel.Shop)
            }
        }
    }
}
