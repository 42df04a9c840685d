package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.getNowCalendar
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import java.util.Calendar

/** A calendar at the app's "now" (Zurich zone, with the test offset). */
fun calendarOf(): Calendar = getNowCalendar()

/** True when the calendar's moment lies inside the range; an open end is no limit. */
fun NovaSavOffer.DateRange.isValidateInRange(calendar: Calendar): Boolean {
    val time = calendar.timeInMillis
    val start = from?.let { parseIsoDate(it) }
    val end = until?.let { parseIsoDate(it) }
    return (start == null || time >= start) && (end == null || time <= end)
}

/** True once the calendar's moment has been reached. */
fun Calendar.isValidateNow(): Boolean = !after(calendarOf())

/** Hides the soft keyboard that the view's window shows. */
fun android.content.Context.hideKeyboard(view: android.view.View) {
    val manager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
