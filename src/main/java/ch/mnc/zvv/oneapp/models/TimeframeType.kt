/*
 * Names the time windows on offer, from calendar periods to a custom RANGE.
 */
package ch.mnc.zvv.oneapp.models

enum class TimeframeType { CURRENT_MONTH, LAST_MONTH, CURRENT_YEAR, LAST_18_MONTHS, RANGE }
