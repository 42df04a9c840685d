/*
 * Toggles one weekday in a copy of the given list and emits the copy as the new checked days.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import java.time.DayOfWeek

suspend fun AddCommuterRouteViewModel.ToggleDayAction(currentDays: List<DayOfWeek>, day: DayOfWeek) {
    val list = ArrayList(currentDays)
    if (list.contains(day)) {
        list.remove(day)
    } else {
        list.add(day)
    }
    checkedDays.emit(list)
}
