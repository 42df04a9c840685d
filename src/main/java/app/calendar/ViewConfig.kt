/*
 * Immutable value holding three Int resource values and one optional String name.
 */
package app.calendar

data class ViewConfig(
    val dayViewRes: Int,
    val monthHeaderRes: Int,
    val monthFooterRes: Int,
    val monthViewClass: String?
)
