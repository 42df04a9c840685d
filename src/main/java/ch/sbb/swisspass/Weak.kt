/*
 * AbstractPlaceholder data variant holding a single raw string value.
 */
package ch.sbb.swisspass

data class Weak(val rawValue: String): AbstractPlaceholder()
