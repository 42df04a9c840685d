package ch.mnc.zvv.oneapp.business.abos

import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse

/**
 * Requests the e-SAV offers for the Leistung of the view model's abo.
 */
class EsavOffersFetcher(private val viewModel: AboOfferViewModel) {

    /**
     * Sends the abo's Leistung id as the only parameter; failures reach the caller unhandled.
     */
    suspend fun fetch(): GetNovaEsavOffersResponse {
        return ApiClient.getApi().getNovaEsavOffers(
            mapOf(
                "leistungs_id" to viewModel.abo.asLeistung.leistungsId
            )
        )
    }
}
