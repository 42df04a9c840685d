package ch.mnc.zvv.oneapp.business.commuterroutes.add

class RoutesFlowCollector(private val activity: AddCommuterRoutesActivity) {

    // Collects the finish requests of the view model; the shared flow never completes.
    suspend fun collectRoutes() {
        val viewModel = activity.viewModel
        viewModel.finishRequests.collect(RouteResultCollector(activity, 2))
    }
}
