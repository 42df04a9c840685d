package ch.mnc.zvv.oneapp.business.traffic

internal class MessageCollectLambda(private val viewModel: TrafficMessageViewModel2) {

    /**
     * Suspends for as long as the flow runs, forwarding each emission in order.
     */
    suspend operator fun invoke() {
        viewModel.service.value
            .incidentsFlow
            .collect { viewModel.messageCollector(it) }
    }
}
