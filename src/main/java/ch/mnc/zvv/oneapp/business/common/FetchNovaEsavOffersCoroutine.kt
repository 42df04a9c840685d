package ch.mnc.zvv.oneapp.business.common

import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse

internal suspend fun fetchNovaEsavOffers(
  leistungId: String,
  lastValidityDate: Long?
): GetNovaEsavOffersResponse {
  val params = mutableMapOf<String, Any>(
    "leistungs_id" to leistungId
  )
  // The date key is sent only when given; null leaves it out.
  lastValidityDate?.let {
    params["last_validity_date"] = it
  }
  return ApiClient.getApi().getNovaEsavOffers(params)
}
