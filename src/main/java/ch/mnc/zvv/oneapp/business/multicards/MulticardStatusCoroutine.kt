/*
 * Fetches multicard statuses from the API in one suspending call, passing the builder's
 * accumulated text as its single argument.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse

class MulticardStatusCoroutine (
    private val viewModel: MulticardSyncViewModel,
    private val params: StringBuilder
) {
    suspend fun run(): List<MulticardStatusResponse> {
        viewModel.multicardRepository
        return ApiClient.getApi().getMulticardStatus(params.toString())
    }
}
