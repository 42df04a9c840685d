/*
 * Event that makes the detail activity show the trip's ticket drawer.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import ch.mnc.zvv.oneapp.models.TripResponse

data class ShowTicket(val trip: TripResponse.Trip) : DetailState()
