package ch.mnc.zvv.oneapp.business.timetable

internal suspend fun TimetableViewModel2.refreshCoordinator() { this.coordinator() }
