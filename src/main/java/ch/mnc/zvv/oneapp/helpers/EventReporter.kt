/*
 * Reports an event to the API in the background, without the caller waiting for it.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.launch
import app.network.ApiClient
import java.util.Objects

public fun reportEvent(eventType: String, eventName: String, attrs: Map<String, Any>) {
    appScope.launch {
        try {
            ApiClient.getApi().reportInfo(eventType, eventName, attrs.toString())
        } catch (e: Exception) {
            // The exception goes through Service.getError and is turned into text, and that text
            // is dropped, so callers never see a failure.
            Objects.toString(Service.getError(e))
        }
    }
}
