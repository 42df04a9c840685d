package ch.mnc.zvv.oneapp.business.commuterroutes.add

class RoutesFlowCollector(private val activity: AddCommuterRoutesActivity) {

    // Collects the finish requests of the view model; the shared flow never completes.
    suspend fun collectRoutes() {
        // The cast throws if the activity holds any other view model type.
        val viewModel = activity.viewModel.value as AddCommuterRouteViewModel
        viewModel.finishRequests.collect(RouteResultCollector(activity, 2))
    }
}
