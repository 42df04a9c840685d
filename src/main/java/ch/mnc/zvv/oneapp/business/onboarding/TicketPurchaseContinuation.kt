/*
 * Wraps one trip search as a suspend function object, so that loadData can run it and receive the
 * TripResponse or null.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.models.TripResponse

class TicketPurchaseContinuation(
    private val activity: SplashActivity,
    private val origin: String?,
    private val destination: String?,
    private val via1: String?,
    private val travelTime: Long,
    private val via2: String?
) : suspend () -> TripResponse? {
    /**
     * Only the stops, the vias and travelTime vary; every flag is false, the set is empty, and
     * via2 comes after the fixed 1.
     */
    override suspend fun invoke(): TripResponse? =
        activity.reconRepository.value.fetchTrips(
            null,
            null,
            origin,
            destination,
            via1,
            travelTime,
            false,
            false,
            false,
            false,
            false,
            false,
            emptySet(),
            null,
            null,
            null,
            1,
            via2,
            false
        )
}
