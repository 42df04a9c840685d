package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Ends the journey's and every leg's tracking, so a new trip starts from no markers' jobs. */
fun RealtimeViewModel.stopAllTracking() {
    journeyTrackingJob?.cancel()
    journeyTrackingJob = null
    legTrackingJobs.forEach { it.cancel() }
    legTrackingJobs = emptyList()
}

/** Follows the journey's vehicle from its first to its last stop. */
fun RealtimeViewModel.startJourneyTracking(journeyDetail: JourneyDetailResponse) {
    journeyTrackingJob = scope.launch { JourneyTrackingJob(journeyDetail) }
}

/** Follows one leg's vehicle; the caller hands the jobs back through setLegTrackingJobs. */
fun RealtimeViewModel.startLegTracking(leg: Leg): Job = scope.launch { LegTrackingJob(leg) }

fun RealtimeViewModel.setLegTrackingJobs(jobs: List<Job>) {
    legTrackingJobs = jobs
}
