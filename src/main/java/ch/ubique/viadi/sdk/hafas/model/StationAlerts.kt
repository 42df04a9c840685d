/*
 * Holds a list of ServiceAlert entries that StationAlertsJsonAdapter reads and writes.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationAlerts(
  val alerts: List<ServiceAlert>
)
