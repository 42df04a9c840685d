/*
 * Fetches the customer's communication preferences from the API for the traveller held in the view
 * model's load result, keyed by its technical id.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.network.ApiClient
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences

class FetchCommunicationPrefsCoroutine(
    private val model: KukoViewModel,
) {

    suspend fun run(): NovaCustomerCommunicationpreferences {
        // A missing load result or technical id throws a NullPointerException here, before any
        // request is made.
        val technicalId = (model.loadResult.value!!).technicalId!!
        return ApiClient.getApi().getNovaCustomerCommunicationpreferences(
            clientTechnicalId = technicalId
        )
    }
}
