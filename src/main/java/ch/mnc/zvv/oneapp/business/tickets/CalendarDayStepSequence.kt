/*
 * Walks a calendar range in steps of stepDays days, yielding a separate copy of each date from
 * start through endInclusive.
 */
package ch.mnc.zvv.oneapp.business.tickets

import java.util.Calendar

fun ClosedRange<Calendar>.asSequence(stepDays: Int): Sequence<Calendar> =
    sequence {
        val current = (start.clone() as Calendar)
        while (!current.after(endInclusive)) {
            yield(current.clone() as Calendar)
            current.add(Calendar.DAY_OF_MONTH, stepDays)
        }
    }
