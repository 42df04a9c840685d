/*
 * AbstractPlaceholder data variant that wraps one raw string value.
 */
package ch.sbb.swisspass

data class Unknown(val rawValue: String): AbstractPlaceholder()
