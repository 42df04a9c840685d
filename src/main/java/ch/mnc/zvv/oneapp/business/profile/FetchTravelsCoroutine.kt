/*
 * Requests travels from the API with the token, timeframe and current date range.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import app.network.ApiClient

suspend fun ProfileViewModel.fetchTravels(token: String) : GetTravelsResponse? =
    ApiClient.getApi().getTravels(token, timeframe, fromDate.get(), toDate.get(), "sbb")
