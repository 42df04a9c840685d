package ch.mnc.zvv.oneapp.extensions

import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.common.ProductRefund

/**
 * the request that loads the ESAV offers
 * for the leistung of the given Abo;
 */
internal fun fetchEsavOffers(abo: ProductRefund.Abo) = suspend {
    // only builds the lambda; nothing is requested until the caller invokes it;
    ApiClient.getApi().getNovaEsavOffers(mapOf("leistungs_id" to abo.asLeistung.leistungsId))
}
