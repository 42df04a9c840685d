/*
 * Placeholder variant wrapping a raw string, printed as Moderate(rawValue=...).
 */
package ch.sbb.swisspass

data class ModerateValue(
    val rawValue: String,
) : AbstractPlaceholder() {
    override fun toString(): String = "Moderate(rawValue=$rawValue)"
}
