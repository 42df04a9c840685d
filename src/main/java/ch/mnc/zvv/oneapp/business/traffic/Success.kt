package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * The successful traffic state; data class equality compares the message lists.
 */
data class Success(val messages: List<TripResponse.Message>) : TrafficState()
