package ch.mnc.zvv.oneapp.business.common

/**
 * The stop search against the timetable service (stops and addresses).
 */
typealias HafasStopSearchViewModel = StopSearchViewModel3
