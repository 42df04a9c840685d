/*
 * Declares the sealed placeholder base and its BasicValue variant, which wraps a raw string.
 */
package ch.sbb.swisspass

sealed class AbstractPlaceholder

data class BasicValue(
    val rawValue: String,
) : AbstractPlaceholder() {
    override fun toString(): String = "Basic(rawValue=$rawValue)"
}
