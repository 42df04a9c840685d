/*
 * Suspends while the API client fetches Nova offers for the given parameters.
 */
package ch.mnc.zvv.oneapp.business.common.services

import app.network.ApiClient

suspend fun NovaOffersFetcher(params: Map<String, Any>) = ApiClient.getApi().getNovaOffers(params)
