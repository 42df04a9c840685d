package ch.mnc.zvv.oneapp.models

import androidx.annotation.Keep
import ch.mnc.zvv.oneapp.extensions.currentCalendar

/**
 * A promotion of the home screen, shown while it is valid. Times are epoch milliseconds; a missing
 * one leaves that side open.
 */
@Keep
data class HomePromotion(
    val validFrom: Long? = null,
    val validUntil: Long? = null,
) {
    fun isValid(): Boolean {
        val now = currentCalendar().timeInMillis
        return (validFrom == null || validFrom <= now) && (validUntil == null || now < validUntil)
    }
}
