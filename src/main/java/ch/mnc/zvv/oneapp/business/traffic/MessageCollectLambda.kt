package ch.mnc.zvv.oneapp.business.traffic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class MessageCollectLambda(private val viewModel: TrafficScreenViewModel) {

    /**
     * Suspends for as long as the flow runs, forwarding each emission in order. No incidents give
     * the empty state.
     */
    suspend operator fun invoke() {
        viewModel.repository.value
            .incidentsFlow
            .collect { viewModel.state.value = if (it.isNullOrEmpty()) EmptyTrafficState.INSTANCE else Success(it) }
    }

    fun launchIn(scope: CoroutineScope): Job = scope.launch { invoke() }
}
