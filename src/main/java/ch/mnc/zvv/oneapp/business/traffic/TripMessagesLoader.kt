/*
 * Collects the messages for one trip from two sources and publishes them on the summary view
 * model. load asks the timetable service for the trip's situations and wraps each one as a
 * TripTrafficMessageViewModel. It then wraps each message already carried on the trip through
 * TrafficMessageMapper. The combined list replaces the view model's messages before
 * updateVisibility runs.
 */
package ch.mnc.zvv.oneapp.business.traffic

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch
import ch.ubique.viadi.sdk.hafas.model.HafasRestHim

class TripMessagesLoader(private val viewModel: TrafficSummaryViewModel, private val trip: TripResponse.Trip) {
    suspend fun load() {
        // A null result is treated as no situations.
        val himList: List<HafasRestHim> = this.viewModel.timetableService.value.loadSituations(this.trip) as List<HafasRestHim>? ?: emptyList()

        val hafasMessages = himList.map { him ->
            TripTrafficMessageViewModel(
                this.viewModel.getApplication(),
                TrafficMessage(
                    him.id,
                    him.head,
                    him.text,
                    "",
                    "",
                    him.sDate,
                    him.sTime,
                    him.eDate,
                    him.eTime,
                    him.products,
                    (him.channel ?: emptyList()).map { channel ->
                        MessageChannel(
                            channel.name,
                            channel.url.map { url ->
                                UrlLink(
                                    url.name,
                                    url.url
                                )
                            }
                        )
                    },
                    null
                )
            )
        }
        val ticketingMessages = trip.messages.map {
            TripTrafficMessageViewModel(
                this.viewModel.getApplication(),
                TrafficMessageMapper.toTrafficMessage(it)
            )
        }

        // Trip messages come first, then situations: two trip messages and one situation give
        // three entries in that order.
        viewModel.messages.replaceAll(ticketingMessages + hafasMessages)
        // Called after the replacement, so visibility is computed from the new list.
        viewModel.updateVisibility()
    }
}

/** Runs [TripMessagesLoader] in the view model's scope. */
fun launchTripMessages(viewModel: TrafficSummaryViewModel, trip: TripResponse.Trip) =
    viewModel.viewModelScope.launch { TripMessagesLoader(viewModel, trip).load() }
