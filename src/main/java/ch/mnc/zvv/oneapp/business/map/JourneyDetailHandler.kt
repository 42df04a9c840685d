/*
 * Turns the values delivered by the line details fragment's two observers into screen updates: an
 * error resource id becomes an error dialog, and a journey detail response refreshes the traffic
 * messages and the trip notes.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageMapper
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import dialogs.errorDialog

// Observer shared by the line details fragment: mode 0 shows an error text resource, every other mode applies a journey detail
internal class JourneyDetailHandler(private val fragment: LineDetailsFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            // The cast assumes the observed value is an Int string resource id; any other type
            // throws ClassCastException.
            0 -> fragment.requireActivity().errorDialog(fragment.getString(o as Int))
            else -> {
                val response = o as JourneyDetailResponse
                val trafficViewModel = fragment.trafficViewModel
                val messageList = response.messageList
                // If there is no message list, the shown messages stay as they are, while a list
                // whose messages are null clears them through the empty fallback.
                if (messageList != null) {
                    kotlin.run {
                        trafficViewModel.messages.replaceAll(messageList.messages?.map { message -> TrafficMessageViewModel(trafficViewModel.getApplication(), TrafficMessageMapper.toTrafficMessage(message)) } ?: listOf<TrafficMessageViewModel>())
                        trafficViewModel.updateVisibility()
                    }
                }
                // Notes are set on every response, whether or not it carried a message list.
                fragment.notesViewModel.setNotes(response.realTimeNotes)
            }
        }
    }
}
