/*
 * Shared view of arrival and departure boards as one element list.
 */
package ch.mnc.zvv.oneapp.api.hafas

interface BoardResponse {
    val elements: List<DepartureElement>
}
