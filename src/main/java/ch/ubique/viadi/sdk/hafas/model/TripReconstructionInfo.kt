/*
 * Holds a trip's stations, date, times and service messages as plain JSON-ready fields, and builds
 * them from epoch-millisecond timestamps. create formats the departure into a yyyy-MM-dd date and
 * turns both instants into HHmm integers. It always uses Europe/Zurich with an English locale, so
 * the stored values do not depend on the device's time zone.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class TripReconstructionInfo(
    val from: String,
    val fromExtId: String,
    val fromMainMastExtId: String?,
    val to: String,
    val toExtId: String,
    val toMainMastExtId: String?,
    val date: String,
    val departuretime: Int,
    val arrivaltime: Int,
    val himMessages: List<HimMessageReconstructionInfo>,
) {
  companion object {
    private val defaultTimeZone = TimeZone.getTimeZone("Europe/Zurich")
    private val defaultLocale = Locale.ENGLISH
    /**
     * A getter rather than a stored value, so each read builds a new SimpleDateFormat; that class
     * keeps mutable state, and no instance is shared between calls.
     */
    private val dateFormat get() =
        SimpleDateFormat("yyyy-MM-dd", defaultLocale).apply { this.timeZone = defaultTimeZone }
    private val timeFormat get() =
        SimpleDateFormat("HHmm", defaultLocale).apply { this.timeZone = defaultTimeZone }

    fun create(
        from: String,
        fromExtId: String,
        fromMainMastExtId: String?,
        to: String,
        toExtId: String,
        toMainMastExtId: String?,
        departureTime: Long,
        arrivalTime: Long,
        himMessages: List<HimMessageReconstructionInfo>,
    ): TripReconstructionInfo {
      // Example: a departure at 08:05 Zurich time formats as "0805" and is stored as 805, dropping
      // the leading zero. Only the departure supplies the date, so an arrival after midnight keeps
      // that date and gets a smaller arrivaltime.
      val departure = Date(departureTime)
      val arrival = Date(arrivalTime)
      // Times are stored as HHmm integers in the default time zone
      return TripReconstructionInfo(
          from = from,
          fromExtId = fromExtId,
          fromMainMastExtId = fromMainMastExtId,
          to = to,
          toExtId = toExtId,
          toMainMastExtId = toMainMastExtId,
          date = dateFormat.format(departure),
          departuretime = timeFormat.format(departure).toInt(),
          arrivaltime = timeFormat.format(arrival).toInt(),
          himMessages = himMessages,
      )
    }
  }
}
