/*
 * Traffic state carrying the list of traffic messages to show.
 */
package ch.mnc.zvv.oneapp.business.traffic


data class Success(val messages: List<TrafficMessage>) : TrafficState()
