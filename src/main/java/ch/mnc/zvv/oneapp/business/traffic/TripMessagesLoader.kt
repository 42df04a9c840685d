package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.hafas.model.HafasRestHim

class TripMessagesLoader(private val viewModel: TrafficOverviewViewModel2, private val trip: TripResponse.Trip) {
    suspend fun load() {
        // A null result from loadSituations becomes an empty list, so the ticketing messages are
        // still shown.
        val himList: List<HafasRestHim> = this.viewModel.timetableService.value.loadSituations(this.trip) ?: emptyList()

        // HIM entries get an empty wayTest and type and no category. A missing channel list maps
        // to no channels.
        val hafasMessages = himList.map { him ->
            TrafficMessageViewModel3(
                this.viewModel.getApplication(),
                TrafficMessage(
                    id = him.id,
                    head = him.head,
                    text = him.text,
                    wayTest = "",
                    type = "",
                    startDate = him.sDate,
                    startTime = him.sTime,
                    endDate = him.eDate,
                    endTime = him.eTime,
                    products = him.products,
                    channels = (him.channel ?: emptyList()).map { channel ->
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
                    category = null
                )
            )
        }
        val ticketingMessages = trip.messages.map {
            TrafficMessageViewModel3(
                this.viewModel.getApplication(),
                TrafficMessageMapper.toTrafficMessage(it)
            )
        }

        // Ticketing messages are listed before the HAFAS messages.
        viewModel.messages.replaceAll(ticketingMessages + hafasMessages)
        // Runs after the list is replaced, so visibility reflects the new messages.
        viewModel.updateVisibility()
    }
}
