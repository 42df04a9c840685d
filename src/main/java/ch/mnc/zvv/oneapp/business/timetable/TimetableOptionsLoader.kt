/*
 * Reads saved timetable options by parsing the stored JSON string with Gson. A default
 * TimetableOptions is returned when parsing yields null, as Gson does for a null or empty string.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TimetableOptionsLoader {

    /**
     * Malformed JSON is not caught here, so Gson's exception reaches the caller.
     */
    fun loadTimetableOptions(): TimetableOptions = Gson()
            .fromJson<TimetableOptions>(TimetableOptions.savedTimetableOptions, object : TypeToken<TimetableOptions>() {}.type)
            ?: TimetableOptions()

}

/** The saved options, or the defaults, as [TimetableOptionsLoader] reads them. */
fun TimetableOptions.Companion.loadTimetableOptions(): TimetableOptions = TimetableOptionsLoader.loadTimetableOptions()
