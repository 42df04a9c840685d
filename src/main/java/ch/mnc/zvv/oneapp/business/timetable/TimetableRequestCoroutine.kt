package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Both stops need non-null hafasIds. A null scrollDirectionBefore sends no scroll token; true
 * sends the back token, false the forward one. Minimum transfer time is left out when it is NORMAL
 * or when no change is allowed.
 */
suspend fun TimetableViewModel.requestTrips(birthdate: Long?, hasHalffare: Boolean?, org: Stop, dst: Stop, optionsVia: Boolean, via: String?, options: TimetableOptions, scrollDirectionBefore: Boolean?) =
    tripRepository.fetchTripsSimple(
        birthdate,
        hasHalffare,
        org.hafasId!!,
        dst.hafasId!!,
        via = if (optionsVia) via else null,
        searchTime = searchTime.get(),
        searchForArrival = isArrivalSearch.get(),
        baim = options.optionsBaim,
        mobileWithout = options.optionsMobilityWithout,
        mobileWith = options.optionsMobilityWith,
        tripFilter = options.optionsNoChange,
        productFilter = options.optionsCheapest,
        transportType = options.transportMeansOptions.transportMeansValue,
        minimumTransferTime = if (options.optionsMinimumTransferTime == TransferTimeSliderValue.NORMAL || options.optionsNoChange) null else options.optionsMinimumTransferTime.minutes,
        walkingSpeed = options.optionsWalkToFirstAndFromLastStop.value,
        scrollToken = scrollDirectionBefore?.let { if (it) scrollBackToken else scrollForwardToken }
    )
