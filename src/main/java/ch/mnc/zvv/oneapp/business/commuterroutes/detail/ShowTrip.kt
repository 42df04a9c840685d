/*
 * Event that makes the detail activity open the trip's timetable.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import ch.mnc.zvv.oneapp.models.TripResponse

data class ShowTrip(val trip: TripResponse.Trip) : DetailState()
