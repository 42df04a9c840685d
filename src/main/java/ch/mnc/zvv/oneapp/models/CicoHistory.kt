/*
 * Records a journey's endpoints and times as a parcelable value, with display strings computed on
 * each access instead of being stored.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.formatUserHour
import ch.mnc.zvv.oneapp.extensions.insertBreaksAfterPunctuation
import kotlinx.parcelize.Parcelize

@Parcelize
data class CicoHistory(
    val journeyId: String,
    private val origin: String,
    private val destination: String,
    val originTime: Long,
    val destinationTime: Long,
): Parcelable {
    /**
     * Times go through formatUserHour, and place names go through insertBreaksAfterPunctuation.
     * The raw origin and destination are private, so outside code reads them through org and dst.
     */
    val originHour: String
        get() = originTime.formatUserHour()
    val destinationHour: String
        get() = destinationTime.formatUserHour()
    val org: String
        get() = origin.insertBreaksAfterPunctuation()
    val dst: String
        get() = destination.insertBreaksAfterPunctuation()
}
