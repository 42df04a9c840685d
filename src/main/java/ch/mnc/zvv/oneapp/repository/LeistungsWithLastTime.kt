/*
 * Pairs a cached Leistung list with its fetch time in milliseconds.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Leistung

data class LeistungsWithLastTime(val leistungs: List<Leistung>, val time: Long)
