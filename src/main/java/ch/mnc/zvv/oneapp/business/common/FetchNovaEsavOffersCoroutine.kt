package ch.mnc.zvv.oneapp.business.common

import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse

/**
 * Requests the refund and exchange offers of one Leistung; with a last validity day the offers
 * are priced for that day.
 */
class FetchNovaEsavOffersCoroutine(
    private val leistungsId: String,
    private val lastValidityDate: Long?,
) : suspend () -> GetNovaEsavOffersResponse {
    override suspend fun invoke(): GetNovaEsavOffersResponse {
        val params = mutableMapOf<String, Any>("leistungs_id" to leistungsId)
        lastValidityDate?.let { params["last_validity_date"] = it }
        return ApiClient.getApi().getNovaEsavOffers(params)
    }
}

/** The offers of one Leistung, as [FetchNovaEsavOffersCoroutine] requests them. */
internal suspend fun fetchNovaEsavOffers(leistungsId: String, lastValidityDate: Long?) =
    FetchNovaEsavOffersCoroutine(leistungsId, lastValidityDate).invoke()
