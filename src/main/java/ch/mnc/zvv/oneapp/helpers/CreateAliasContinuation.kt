/*
 * Forwards the given parameter map to the API client's alias creation call.
 */
package ch.mnc.zvv.oneapp.helpers

import app.network.ApiClient

suspend fun createAlias(params: Map<String, Any>) = ApiClient.getApi().createAlias(params)
