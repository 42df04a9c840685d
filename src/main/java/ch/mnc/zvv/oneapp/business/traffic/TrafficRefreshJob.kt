package ch.mnc.zvv.oneapp.business.traffic

import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the loading flag on success and on a caught failure; isRefreshing stays as the selected lines tab set it.
 */
internal suspend fun TrafficOverviewViewModel.refreshTraffic() {
    try {
        loadMessages()
        val data = hafasRepository.getHimSearchByMeansOfTransport()
        withContext(Dispatchers.Main) {
            messagesData.value = data
        }
        withContext(Dispatchers.Main) {
            errorState.value = false
        }
    } catch (e: Exception) {
        // errorState turns true only when the mapped error is non-null; otherwise it keeps its
        // previous value.
        app.network.ApiClient.mapToErrorResult(e)?.let {
            EventBus.getDefault().post(ErrorWrapper((it)))
            withContext(Dispatchers.Main) {
                errorState.value = true
            }
        }
    }
    withContext(Dispatchers.Main) {
        loadingState.value = false
    }
}
