package ch.mnc.zvv.oneapp.business.home.views.timetable

/**
 * Suspends while titleFlow emits; each stop refreshes the icon, text and notes.
 */
internal suspend fun TimetableViewModel.collectStops() =
    titleFlow.collect(
        TimetableStopIconCollector(this)
    )
