package ch.mnc.zvv.oneapp.business.timetable

/** The shared callback under the name the chat client uses for its kind 12 (see TimetableCallback2). */
typealias TimetableAction = TimetableCallback2
