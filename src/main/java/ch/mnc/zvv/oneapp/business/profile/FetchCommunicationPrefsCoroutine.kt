package ch.mnc.zvv.oneapp.business.profile

import app.network.ApiClient

class FetchCommunicationPrefsCoroutine(
    private val model: KukoViewModel,
) {

    suspend fun run(): Any? {
        // Requires a loaded traveller with a technicalId; otherwise !! throws.
        val technicalId = (model.loadResult.value!!).technicalId!!
        return ApiClient.api.getNovaCustomerCommunicationpreferences(
            id = technicalId
        )
    }
}
