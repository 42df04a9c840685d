/*
 * Defines the closed set of parcelable push payload kinds, each a data class whose fields are
 * mostly nullable. Only the commuter-route kind has logic: on each read it turns its origin and
 * destination time strings into epoch milliseconds, reading them as Zurich local time.
 */
package ch.mnc.zvv.oneapp.fcm.entities

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.zurichTimeZone
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

sealed interface Push : Parcelable {
    @Parcelize
    data class DefaultPush(
        val title: String?,
        val body: String?,
    ) : Push

    @Parcelize
    data class KickbackPush(
        val message: String,
        val event: String
    ) : Push

    @Parcelize
    data class SavedTripPush(
        val subscriptionId: String?,
        val title: String?,
        val body: String?,
    ) : Push

    @Parcelize
    data class CommuterRoutePush(
        val title: String?,
        val message: String,
        val origin: String?,
        val destination: String?,
        val originTime: String?,
        val destinationTime: String?,
        val originId: Int?,
        val destinationId: Int?
    ) : Push {
        /**
         * Recomputed on every access; null when originTime is absent or cannot be parsed.
         */
        val originDateTime: Long?
            get() = originTime?.let { parseDate(it) }

        val destinationDateTime: Long?
            get() = destinationTime?.let { parseDate(it) }

        // Returns epoch millis, or null if the date cannot be parsed
        private fun parseDate(date: String): Long? {
            return try {
                // The pattern needs exactly one fraction digit after the seconds, as in
                // 07:15:00.0; any other shape throws and so yields null.
                val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")
                LocalDateTime.parse(date, dateFormat)
                    .atZone(zurichTimeZone.toZoneId())
                    .toInstant().toEpochMilli()
            } catch (e: Exception) {
                null
            }
        }
    }

    @Parcelize
    data class TrafficNotificationPush(
        val himId: String,
        val lineId: String,
        val title: String?,
        val body: String?,
    ) : Push
}
