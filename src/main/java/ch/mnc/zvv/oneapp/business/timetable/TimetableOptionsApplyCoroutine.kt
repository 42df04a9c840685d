/*
 * Applies options picked in the popover to the timetable view model. Unchanged options are
 * ignored; new ones are stored, saved as JSON, and then either reload the trips or only update the
 * via flag.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.gson.Gson

internal suspend fun applyTimetableOptionsFromPopover(activity: TimetableActivity, options: TimetableOptions) {
    val timetable = activity.timetableViewModel
    if (options == timetable.options.get()) return

    val previousOptions = timetable.options.get()
    timetable.options.set(options)
    TimetableOptions.savedTimetableOptions = Gson().toJson(options)

    // A change of only the via flag reloads the trips only when a via location is set
    val shouldReloadTrips =
        options.copy(optionsVia = true) != previousOptions &&
                (options.copy(optionsVia = false) != previousOptions || timetable.viaStopFirst.get() != null)

    // Only switching the via flag off leaves the first check false, so that change never reloads.
    if (shouldReloadTrips) {
        timetable.seenContextRecons.clear()
        timetable.loadTrips(null)
    } else {
        timetable.isViaOptionsEnabled.set(options.optionsVia)
        timetable.hasMoreTrips.value = true
    }
}
