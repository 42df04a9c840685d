/*
 * Enumerates location kinds as single letters and their combinations.
 */
package ch.mnc.zvv.oneapp.api.hafas

enum class LocationType {
    S, A, P, SA, SP, AP, ALL
}
