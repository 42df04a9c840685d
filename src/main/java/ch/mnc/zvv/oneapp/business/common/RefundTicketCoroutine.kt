/*
 * Suspends on the API's refundTicket call with the given parameters and returns its result.
 */
package ch.mnc.zvv.oneapp.business.common

import app.network.ApiClient

internal suspend fun refundTicketCoroutine(params: Map<String, Any>): Any? {
    return ApiClient.getApi().refundTicket(params)
}
