/*
 * Launches a queued stop search through EventTracker and then clears the queue, so HomeScreen's
 * keyed effect fires each request once.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import app.dao.EventTracker

class SearchStopResultLauncher(
    private val pendingLaunch: MutableState<SearchRequestType?>,
    private val searchStopResult: ManagedActivityResultLauncher<*, *>
) {
    suspend operator fun invoke() {
        pendingLaunch.value?.let {
            EventTracker.launch(searchStopResult, it, null)
            // When the value is null, invoke does nothing.
            pendingLaunch.value = null
        }
    }
}
