/*
 * Date and time helpers that read, format and compare instants in the Europe/Zurich zone.
 * currentCalendar is the source of "now": it takes the device clock and adds timeOffsetMillis when
 * that is set. The now, today and purgeThreshold aliases and isSameDayAsToday all go through it.
 * Formatters are built fresh per call by createDateFormat. Several patterns come from string
 * resources, so those helpers need the app context. The ...Of functions repeat the extensions with
 * the value as an argument, and @JvmName gives Java distinct names for them.
 */
@file:JvmName("DateUtilsKt")

package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import app.ui.support.UiHelpers.requireAppContext

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@JvmField var timeOffsetMillis: Long? = null

/**
 * Most helpers here set this zone, but isSameDay uses the device default zone, and
 * toDateTimeFormatter sets no zone at all.
 */
@JvmField val zurichTimeZone: TimeZone = TimeZone.getTimeZone("Europe/Zurich")

internal fun currentCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.setTimeZone(zurichTimeZone)
    // timeOffsetMillis is a mutable top-level var, so it is copied into a val; only a val allows
    // the null check and the smart cast to Long.
    val offset = timeOffsetMillis
    if (offset != null) {
        calendar.setTimeInMillis(calendar.getTimeInMillis() + offset)
    }
    return calendar
}

internal fun String.createDateFormat(): SimpleDateFormat {
    // Each call builds a new SimpleDateFormat, so callers never share an instance. It formats and
    // parses Zurich local time whatever the device zone is.
    val sdf = SimpleDateFormat(this, defaultLocale)
    sdf.setTimeZone(zurichTimeZone)
    return sdf
}

/**
 * The JvmName is required: String.createDateFormat() and createDateFormat(String) compile to the
 * same JVM signature, and without a new name the file would not compile.
 */
@JvmName("createDateFormatOf")
internal fun createDateFormat(pattern: String): SimpleDateFormat = pattern.createDateFormat()

// Named date patterns of the app.
enum class DateFormatStyle(val pattern: String) {
    // A 24-hour day.month.year pattern, so 9 hours and 5 minutes render as 09:05.
    DATE_TIME("dd.MM.yyyy HH:mm")
}

internal fun createDateFormat(style: DateFormatStyle): SimpleDateFormat = style.pattern.createDateFormat()

// A formatter for the pattern in this time zone.
internal fun TimeZone.createDateFormat(pattern: String): SimpleDateFormat =
    pattern.createDateFormat().also { it.setTimeZone(this) }

/**
 * currentCalendar supplies only the Zurich zone here. Its time, offset included, is replaced, so
 * the result is the Zurich day of year of timeInMillis, from 1 to 366.
 */
internal fun getDayOfYear(timeInMillis: Long): Int {
    val calendar = currentCalendar()
    calendar.setTimeInMillis(timeInMillis)
    return calendar.get(Calendar.DAY_OF_YEAR)
}

internal fun String.convertDateString(): String? {
    val parsedDate = parseIsoDate()
    // Rewrites a yyyy-MM-dd string in the user's technical date pattern. Malformed input throws
    // from parseIsoDate instead of yielding null.
    return if (parsedDate != null) technicalDateFormat().format(parsedDate) else null
}

internal fun Long.formatUtcOffset(): String = formatOffsetMinutes() + "'"

internal fun Long.formatOffsetMinutes(): String {
    // Negative values already carry a minus sign, so only non-negative ones get "+". Dividing by
    // 60_000 truncates toward zero: 5_400_000 gives +90 and -90_000 gives -1, and formatUtcOffset
    // then appends an apostrophe.
    val sign = if (this < 0L) "" else "+"
    return sign + (this / 60_000L)
}

internal fun Long.formatIsoDate(): String {
    return "yyyy-MM-dd".createDateFormat().format(Date(this))
}

internal fun Long.formatTimetableDate(): String {
    // The pattern is read from string resources on every call, so it follows the active resource
    // configuration.
    val pattern = requireAppContext().getString(R.string.timetable_date_format)
    return pattern.createDateFormat().format(this)
}

internal fun Long.formatTimetableDateExtended(): String {
    val pattern = requireAppContext().getString(R.string.timetable_date_format_extended)
    return pattern.createDateFormat().format(this)
}

internal fun formatDuration(
    millis: Long?,
    hourSuffix: String,
    minuteSuffix: String
): String {
    val value: String?
    if (millis == null) {
        value = null
    } else {
        // Integer division drops leftover seconds, so 119_999 ms counts as 1 minute. Negative
        // durations stay under 60 and print as minutes.
        val totalMinutes = millis / 60000L
        value = when {
            totalMinutes < 60L -> "$totalMinutes$minuteSuffix"
            // Under 24 hours the result is whole hours and then the remaining minutes: 90 minutes
            // with the short suffixes gives "1 h 30 min".
            totalMinutes / 60L < 24L -> "${totalMinutes / 60L}$hourSuffix ${(totalMinutes - 60*(totalMinutes / 60L))}$minuteSuffix"
            else -> {
                val hours = totalMinutes / 60L
                val days = hours / 24L
                // From 24 hours on, days come first with a singular or plural label from
                // resources. For example, 1500 minutes is 25 hours, which prints as 1 day, 1 h and
                // 0 min.
                val dayString = requireAppContext().getString(if (days == 1L) R.string.timetable_duration_day_singular else R.string.timetable_duration_day_plural)
                "$days $dayString ${hours - (24L * days)}$hourSuffix ${totalMinutes - (60L * days * 24L) - (60L * (hours - (24L * days)))}$minuteSuffix"
            }
        }
    }
    // A null duration is the only way to reach the duration_unknown text.
    return value ?: requireAppContext().getString(R.string.duration_unknown)
}

internal fun Long?.formatDurationShort(): String = formatDuration(this, " h", " min")

internal fun Long.formatTechnicalDate(): String = technicalDateFormat().format(this)

internal fun Long.formatTechnicalDateTime(): String {
    // The user date pattern from resources with " HH:mm" appended, so the time is always 24-hour.
    return (requireAppContext().getString(R.string.technical_user_date_format) + " HH:mm")
            .createDateFormat().format(this)
}

internal fun Long.formatTechnicalDateTimeSeconds(): String {
    return (requireAppContext().getString(R.string.technical_user_date_format) + " HH:mm:ss")
            .createDateFormat().format(this)
}

internal fun Long.formatTime(): String {
    return "HH:mm".createDateFormat().format(this)
}

/**
 * The time of day in Zurich, in the 12 or 24 hour format that the user set on the device.
 */
internal fun Long.formatUserHour(): String =
    android.text.format.DateFormat.getTimeFormat(requireAppContext()).apply { timeZone = zurichTimeZone }.format(Date(this))

internal fun getAgeCategory(dateOfBirthMillis: Long, timeReference: Long?): AgeCategory {
    val timeReferenceCal = Calendar.getInstance()
    timeReferenceCal.setTimeZone(zurichTimeZone)
    // Without a reference, the calendar keeps the device time from Calendar.getInstance;
    // timeOffsetMillis is not applied on this path.
    if (timeReference != null) {
        timeReferenceCal.setTimeInMillis(timeReference)
    }
    val birthCal = Calendar.getInstance()
    birthCal.setTimeZone(zurichTimeZone)
    birthCal.setTimeInMillis(dateOfBirthMillis)
    // The comparison is strictly before, so a reference equal to the 16th-birthday instant still
    // falls through to the 6-year check.
    birthCal.add(Calendar.YEAR, 16)
    return if (birthCal.before(timeReferenceCal)) {
        AgeCategory.OverSixteen
    } else {
        // add changed birthCal, so it is reset to the birth instant before adding 6 years.
        birthCal.setTimeInMillis(dateOfBirthMillis)
        birthCal.add(Calendar.YEAR, 6)
        if (birthCal.before(timeReferenceCal)) AgeCategory.SixToSixteen else AgeCategory.NewbornToSix
    }
}

/**
 * Wall time in the calendar's own zone; for calendars from currentCalendar, that is Zurich local
 * time.
 */
internal fun Calendar.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), timeZone.toZoneId())

internal fun technicalDateFormat(): SimpleDateFormat {
    val pattern = requireAppContext().getString(R.string.technical_user_date_format)
    return pattern.createDateFormat()
}

internal fun Date.formatDateAsIso(): String {
    return "yyyy-MM-dd".createDateFormat().format(this)
}

/**
 * With no fields given, the loop never runs and the result is true.
 */
internal fun Calendar.areFieldsEqual(other: Calendar, vararg fields: Int): Boolean {
    for (i in fields) {
        if (get(i) != other.get(i)) {
            return false
        }
    }
    return true
}

internal fun Date.isSameDay(other: Date): Boolean {
    val thisCalendar = Calendar.getInstance()
    thisCalendar.setTime(this)
    val otherCalendar = Calendar.getInstance()
    otherCalendar.setTime(other)
    // Both calendars use the device default zone rather than zurichTimeZone, so instants near
    // midnight can compare differently than in the Zurich-based helpers.
    return thisCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR) && thisCalendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH) && thisCalendar.get(Calendar.DAY_OF_MONTH) == otherCalendar.get(Calendar.DAY_OF_MONTH)
}

internal fun Long.isSameDayAsToday(): Boolean {
    val today = currentCalendar()
    val date = currentCalendar().apply {
        timeInMillis = this@isSameDayAsToday
    }
    // Year is compared too, because a day of year repeats every year. The offset affects only
    // today, since date's own time replaces it.
    return today.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) && today.get(Calendar.YEAR) == date.get(Calendar.YEAR)
}

internal fun String.parseIsoDate(): Long? {
    val sdf = "yyyy-MM-dd".createDateFormat()
    // parse throws ParseException on text it cannot read, so callers must catch it.
    // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year instead of
    // failing.
    return sdf.parse(this)?.time
}

internal fun String.parseIsoDateTime(): Long? {
    val sdf = "yyyy-MM-dd HH:mm".createDateFormat()
    // Unlike parseIsoDate, unreadable input here yields null.
    return try {
        sdf.parse(this)?.time
    } catch (e: ParseException) {
        requireAppContext().getString(R.string.technical_user_date_format)
        null
    }
}

internal fun clearSecondsAndMillis(cal: Calendar) {
    // Changes cal in place and keeps minutes and larger fields, so 10:15:42.5 becomes 10:15:00.0.
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
}

internal fun Date.toCalendar(): Calendar = currentCalendar().apply {
        // Only the Zurich zone of currentCalendar is kept; this Date's instant replaces the time.
        time  = this@toCalendar
    }

/**
 * Midnight at the start of that day in Zurich, taken as an instant.
 */
internal fun LocalDate.toDate(): Date = Date.from(this.atStartOfDay(zurichTimeZone.toZoneId()).toInstant())

// The same helpers in the plain form many callers use, with the value as the first argument.
@JvmName("formatTechnicalDateOf")
internal fun formatTechnicalDate(timeInMillis: Long): String = timeInMillis.formatTechnicalDate()

@JvmName("formatTechnicalDateTimeOf")
internal fun formatTechnicalDateTime(timeInMillis: Long): String = timeInMillis.formatTechnicalDateTime()

@JvmName("formatTechnicalDateTimeSecondsOf")
internal fun formatTechnicalDateTimeSeconds(timeInMillis: Long): String = timeInMillis.formatTechnicalDateTimeSeconds()

@JvmName("formatTimeOf")
internal fun formatTime(timeInMillis: Long): String = timeInMillis.formatTime()

@JvmName("formatUserHourOf")
internal fun formatUserHour(timeInMillis: Long): String = timeInMillis.formatUserHour()

@JvmName("formatTimetableDateExtendedOf")
internal fun formatTimetableDateExtended(timeInMillis: Long): String = timeInMillis.formatTimetableDateExtended()

@JvmName("formatIsoDateOf")
internal fun formatIsoDate(timeInMillis: Long): String = timeInMillis.formatIsoDate()

@JvmName("formatTimetableDateOf")
internal fun formatTimetableDate(timeInMillis: Long): String = timeInMillis.formatTimetableDate()

@JvmName("isSameDayAsTodayOf")
internal fun isSameDayAsToday(timeInMillis: Long): Boolean = timeInMillis.isSameDayAsToday()

@JvmName("formatDateAsIsoOf")
internal fun formatDateAsIso(date: Date): String = date.formatDateAsIso()

@JvmName("convertDateStringOf")
internal fun convertDateString(date: String): String? = date.convertDateString()

@JvmName("parseIsoDateOf")
internal fun parseIsoDate(date: String): Long? = date.parseIsoDate()

@JvmName("parseIsoDateTimeOf")
internal fun parseIsoDateTime(dateTime: String): Long? = dateTime.parseIsoDateTime()

@JvmName("toDateOf")
internal fun toDate(date: LocalDate): Date = date.toDate()

// "Now" under the names the screens use; the same as currentCalendar().
internal fun now(): Calendar = currentCalendar()

/**
 * Each call returns a new Calendar, so a caller can change it without affecting others.
 */
internal fun nowCalendar(): Calendar = currentCalendar()

internal fun getNowCalendar(): Calendar = currentCalendar()

internal fun getCurrentCalendar(): Calendar = currentCalendar()

/** The date in the user's date format, as the ticket options show it. */
internal fun formatDate(timeInMillis: Long): String = timeInMillis.formatTechnicalDate()

/** The date and time in the user's date format, as the ticket options show them. */
internal fun formatDateTime(timeInMillis: Long): String = timeInMillis.formatTechnicalDateTime()

/** Whether both calendars hold the same value in each of the given Calendar fields. */
internal fun Calendar.isSameInFields(other: Calendar, vararg fields: Int): Boolean = areFieldsEqual(other, *fields)

/** The current day and time, as the date pickers compare their days with it. */
fun today(): Calendar = currentCalendar()

/** A date format for pattern in the app's locale and the Zurich time zone. */
fun dateFormatter(pattern: String): SimpleDateFormat = createDateFormat(pattern)

/** Drops the seconds and milliseconds of cal. */
fun truncateToMinute(cal: Calendar) = clearSecondsAndMillis(cal)

/** A formatter for this pattern in the app's locale. */
fun String.toDateTimeFormatter(): java.time.format.DateTimeFormatter =
    java.time.format.DateTimeFormatter.ofPattern(this, defaultLocale)

/** The time before which stored tickets count as old data: one year ago. */
fun purgeThreshold(): Calendar = currentCalendar().apply { add(Calendar.YEAR, -1) }
