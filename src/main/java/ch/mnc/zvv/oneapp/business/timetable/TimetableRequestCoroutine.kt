/*
 * Builds a trip search from the view model's search time, arrival flag and paging tokens plus the
 * chosen options, and returns tripRepository.fetchTripsSimple's result.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Both stops need a hafasId, or the !! throws. Via is sent only when optionsVia is set. The
 * transfer time is omitted when it is NORMAL or no-change is chosen. A null scrollDirectionBefore
 * sends no token, true sends scrollBackToken and false scrollForwardToken.
 */
suspend fun TimetableViewModel.requestTrips(birthdate: Long?, hasHalffare: Boolean?, org: Stop, dst: Stop, optionsVia: Boolean, via: String?, options: TimetableOptions, scrollDirectionBefore: Boolean?) =
    tripRepository.fetchTripsSimple(
        birthdate,
        hasHalffare,
        org.hafasId!!,
        dst.hafasId!!,
        if (optionsVia) via else null,
        searchTime.get(),
        isArrivalSearch.get(),
        options.optionsBaim,
        options.optionsMobilityWithout,
        options.optionsMobilityWith,
        options.optionsNoChange,
        options.optionsCheapest,
        options.transportMeansOptions.transportMeansValue.mapTo(mutableSetOf()) { it.name },
        if (options.optionsMinimumTransferTime == TransferTimeSliderValue.NORMAL || options.optionsNoChange) null else options.optionsMinimumTransferTime.minutes,
        options.optionsWalkToFirstAndFromLastStop.value.toInt(),
        scrollDirectionBefore?.let { if (it) scrollBackToken else scrollForwardToken }
    )
