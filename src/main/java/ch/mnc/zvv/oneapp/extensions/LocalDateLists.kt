package ch.mnc.zvv.oneapp.extensions

import java.time.LocalDate

/** The latest of these dates before [date], or null when none is earlier. */
fun List<LocalDate>.findNextBefore(date: LocalDate): LocalDate? = filter { it.isBefore(date) }.maxOrNull()

/** The earliest of these dates after [date], or null when none is later. */
fun List<LocalDate>.findNextAfter(date: LocalDate): LocalDate? = filter { it.isAfter(date) }.minOrNull()
