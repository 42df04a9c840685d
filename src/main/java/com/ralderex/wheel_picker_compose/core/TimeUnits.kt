package com.ralderex.wheel_picker_compose.core

/**
 * An hour of the 24-hour wheel.
 */
data class Hour(val text: String, val value: Int, val index: Int)

/**
 * An hour of the 12-hour wheel, 1 to 12.
 */
data class AmPmHour(val text: String, val value: Int, val index: Int)

/**
 * A minute of the minute wheel.
 */
data class Minute(val text: String, val value: Int, val index: Int)

typealias TimeFormat = h0_2
