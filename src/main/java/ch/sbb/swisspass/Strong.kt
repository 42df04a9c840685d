/*
 * Data variant of AbstractPlaceholder carrying a single raw string value.
 */
package ch.sbb.swisspass

data class Strong(val rawValue: String): AbstractPlaceholder()
