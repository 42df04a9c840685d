package ch.mnc.zvv.oneapp.business.home.views.timetable

/** Refreshes the nearby stops the timetable tab shows (TimetableLambda, on resume). */
internal suspend fun TimetableViewModel.refresh() = sharedState.refresh()
