package ch.mnc.zvv.oneapp.business.map

/**
 * Loads the timetable service's data, then collects its flow for the view model.
 */
class TimetableFlowCollector(private val viewModel: JourneyDetailViewModel) {

    suspend fun run() {
        // Legends are loaded before the flow is collected, so collection starts after loading.
        viewModel.timetableService.value.loadLegends()
        // Passes 0 where CountContinuation passes 1 to the shared PositionCollector.
        viewModel.timetableService.value.legends.collect(PositionCollector(viewModel, 0))
    }
}
