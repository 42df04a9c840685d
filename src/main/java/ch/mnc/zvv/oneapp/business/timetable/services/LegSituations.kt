package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * One leg of a trip whose situations were loaded (see TimetableSituationsService.getSituationsForTripTimetable):
 * the leg's operator and its occupancy, with the trip's situations.
 */
class LegSituations(val leg: TripResponse.Leg, val situations: List<Any?>) {

    val operatorName: String? get() = leg.transportation?.operatorName

    /**
     * Whether the leg's reported occupancy (SFrInfo.occup, a code whose last digit grows from 1 = low to 4 = full)
     * is high (3 or more). [whenUnknown] is returned when the leg reports no readable occupancy.
     */
    fun isCrowdedLeg(whenUnknown: Boolean): Boolean =
        leg.classes?.occup?.lastOrNull()?.digitToIntOrNull()?.let { it >= 3 } ?: whenUnknown
}
