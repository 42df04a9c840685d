package ch.mnc.zvv.oneapp.business.map.models

import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaZone

/**
 * Creates the [MapZonesFilter] of the zones to display on the map
 *
 * @param novaOrder the order whose zone is used when the offers give no zones
 * @param novaOffers the offers of the order; the first one is used
 *
 * @return [MapZonesFilter] of the zones to display on the map;
 * or null if filter cannot be determined
 */
fun MapZonesFilter.Companion.createFilter(novaOrder: NovaOrder, novaOffers: List<NovaOffer>): MapZonesFilter? {
    // The first offer takes precedence. The order's zone is used only when there are no offers or
    // none gives a usable id.
    novaOffers.firstOrNull()?.let { novaOffer ->
        if (novaOffer.allZones) {
            return MapZonesFilter.All
        }
        val zones = novaOffer.zones.orEmpty() + novaOffer.additiveZones.orEmpty()
        // Non-numeric codes and codes of 1000 or above are dropped. For example, "110", "x" and
        // "1010" give [110].
        val ids = zones.mapNotNull { it.code.toIntOrNull() }.filter { it < 1000 }
        if (ids.isNotEmpty()) {
            return MapZonesFilter.Filtered(ids)
        }
    }
    return when (NovaZone.fromValue(novaOrder.novaOrderParams.zones)) {
        NovaZone.ZONE110 -> MapZonesFilter.Filtered(listOf(110))
        NovaZone.ZONE120 -> MapZonesFilter.Filtered(listOf(120))
        NovaZone.ALL -> MapZonesFilter.All
        // An unrecognised zone value gives null, so no filter is applied.
        null -> null
    }
}
