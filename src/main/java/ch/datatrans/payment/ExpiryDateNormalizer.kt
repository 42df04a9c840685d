/*
 * Turns a date string written as dd.MM.yyyy or yyyy-MM-dd into a yyyy-MM-dd string once, at
 * construction. Any other input throws IllegalArgumentException.
 */
package ch.datatrans.payment

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Normalizes a date given as dd.MM.yyyy or yyyy-MM-dd to yyyy-MM-dd.
 */
internal class ExpiryDateNormalizer(dateString: String) {
    val normalizedDate: String

    init {
        val dayMonthYearFormatter: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        // The dotted pattern is tried first; the ISO pattern is tried only after its
        // ParseException.
        val date: Date = try {
            dayMonthYearFormatter.parse(dateString)!!
        } catch (formatException: ParseException) {
            val yearMonthDayFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            try {
                yearMonthDayFormatter.parse(dateString)!!
            } catch (exception: ParseException) {
                throw IllegalArgumentException(
                    "Illegal date format, must be dd.MM.yyyy or yyyy-MM-dd."
                )
            }
        }
        // Both branches produce a Date, so the output is always reformatted, e.g. "05.11.2027"
        // becomes "2027-11-05".
        normalizedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
    }
}
