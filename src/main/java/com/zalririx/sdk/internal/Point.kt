/*
 * An immutable pair of double coordinates, compared by value as a data class.
 */
package com.zalririx.sdk.internal

internal data class Point(val x: Double, val y: Double)
