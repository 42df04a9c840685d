/*
 * Follows one leg's progress flow. Each emitted progress that has a position updates the leg
 * position, time left and time progress. Emissions without a position are skipped, and nothing is
 * collected if getLegProgress returns null.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.TripResponse

suspend fun LegLayout.collectLegFlow(leg: TripResponse.Leg) {
    LegLayout.serviceOf(this).getLegProgress(leg, listOf())?.collect { progress: LegProgress ->
        progress.position()?.let { position: Position ->
            receiveLegPosition(leg, position)
            setTimeLeft(leg)
            setTimeProgress(leg, progress)

        }
    }
}
