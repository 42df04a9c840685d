package ch.mnc.zvv.oneapp.business.timetable

/** The walk distance to the first and from the last stop, under the name the options screen's apply action uses. */
typealias WalkToStopSliderValue = WalkDistanceOption
