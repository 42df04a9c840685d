/*
 * Gson calls read() for each IsoDuration value, and read() hands the string to fromIsoDuration.
 * That function walks the text once and sums every number and unit pair into milliseconds.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads ISO 8601 durations (e.g. `P1DT2H30M`) as milliseconds. Months count as 31 days and
 * years as 365 days. Writing is not supported.
 */
class IsoDurationAdapter : TypeAdapter<IsoDuration>() {
    /**
     * nextString() throws on a JSON null token, because this adapter is not wrapped with
     * nullSafe().
     */
    override fun read(reader: JsonReader): IsoDuration {
        val isoDuration = reader.nextString()
        return isoDuration.fromIsoDuration()
    }

    override fun write(writer: JsonWriter, isoDuration: IsoDuration) {
        throw UnsupportedOperationException()
    }

    fun String.fromIsoDuration(): IsoDuration {
        var milliSeconds: MillieSeconds = 0L

        var cursorStart = 1 // index 0 is 'P' for Period
        var preTimeSection = true // before the 'T' for Time
        // Each pass handles one item: either the 'T' marker, or a run of digits followed by its
        // unit letter. An empty string or a bare "P" skips the loop and yields 0.
        while (cursorStart < length) {
            when (get(cursorStart)) {
                'T' -> {
                    preTimeSection = false
                    cursorStart++
                }
                else -> {
                    var cursorEnd = cursorStart
                    // A unit letter with no digits before it gives an empty substring, so parseInt
                    // throws. Digits at the very end of the string run the scan past the last
                    // index and throw.
                    while (get(cursorEnd).isDigit()) cursorEnd++

                    val range = substring(cursorStart, cursorEnd)
                    val durationValue = Integer.parseInt(range)
                    val durationUnit = get(cursorEnd)
                    // Trace of "P1DT2H30M": 1 D gives 86,400,000. After 'T', 2 H adds 7,200,000,
                    // and 30 M counts as minutes, adding 1,800,000. The total is 95,400,000 ms. A
                    // fraction such as "PT1.5S" stops the digits at '.', which is taken as the
                    // unit and falls into error().
                    when (durationUnit) {
                        'Y' -> milliSeconds += (durationValue * 365) * 86_400_000L
                        'W' -> milliSeconds += (durationValue * 7) * 86_400_000L
                        'D' -> milliSeconds += durationValue * 86_400_000L
                        'H' -> milliSeconds += durationValue * 3_600_000L
                        'M' -> { // months before the time section, minutes within it
                            milliSeconds += if (preTimeSection) {
                                (durationValue * 31) * 86_400_000L
                            } else durationValue * 60_000L
                        }
                        'S' -> milliSeconds += durationValue * 1_000L
                        else -> error("unsupported: $this")
                    }

                    // Moves past the unit letter so the next pass starts on the next number or on
                    // 'T'.
                    cursorStart = cursorEnd + 1
                }
            }
        }

        return IsoDuration(milliSeconds)
    }
}
