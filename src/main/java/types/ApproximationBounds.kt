/*
 * Immutable lower and upper bound of the same type, covariant in T.
 */
package types

internal data class ApproximationBounds<out T>(val lower: T, val upper: T)
