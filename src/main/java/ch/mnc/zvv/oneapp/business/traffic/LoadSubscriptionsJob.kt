/*
 * Loads traffic subscriptions in two stages and publishes the result to the view model's
 * observable state. If loadSubscriptions fails, a mapped error goes to the EventBus, loadState
 * becomes STATE_ERROR and the job ends early. If the second stage fails, only loadFailed is set.
 * Otherwise subscribed is reset to false at the end.
 */
package ch.mnc.zvv.oneapp.business.traffic

import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.helpers.ErrorWrapper
import ch.mnc.zvv.oneapp.models.HafasLine
import ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel.Companion.STATE_ERROR
import ch.mnc.zvv.oneapp.models.TripResponse.Message
import ch.mnc.zvv.oneapp.models.TripResponse.MessageList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TrafficSubscriptionsViewModel.loadSubscriptionsJob() {
    try {
        loadSubscriptions()
    } catch (e: Exception) {
        // mapToErrorResult may return null; then nothing is posted, but the error state is still
        // set.
        app.network.ApiClient.mapToErrorResult(e)?.let { EventBus.getDefault().post(ErrorWrapper((it))) }
        withContext(Dispatchers.Main) {
            loadState.set(STATE_ERROR)
        }
        return
    }

    try {
        val response = hafasRepository.getAllSubscriptions()
        response.lines?.let { lines ->
            val filtered: List<HafasLine> = lines.filter { line -> !line.lineId.isNullOrEmpty() }
            withContext(Dispatchers.Main) {
                messages.addAll(filtered.filter { line -> !line.lineId.isNullOrEmpty() })
                // Built from all of messages, not only this response's lines, so entries already
                // in the list are mapped again.
                linesData.value = MessageList(messages.map { Message(it) })
            }
        }
    } catch (e: Exception) {
        // the error is resolved but not passed on
        Service.getError(e).toString()
        // postValue is used because this write happens outside the main-thread blocks.
        loadFailed.postValue(true)
    }
    withContext(Dispatchers.Main) {
        subscribed.value = false
    }
}
