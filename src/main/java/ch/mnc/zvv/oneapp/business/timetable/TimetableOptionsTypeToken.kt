/*
 * Captures TimetableOptions as a Gson TypeToken for reflective deserialization.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.gson.reflect.TypeToken

class TimetableOptionsTypeToken: TypeToken<TimetableOptions>()
