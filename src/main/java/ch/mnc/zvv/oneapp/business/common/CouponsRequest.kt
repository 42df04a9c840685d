/*
 * Fetches coupons from the API, passing the given parameter map unchanged.
 */
package ch.mnc.zvv.oneapp.business.common

import app.network.ApiClient

internal suspend fun CouponsRequest(
    params: Map<String, Any>
) = ApiClient.getApi().getCoupons(params)
