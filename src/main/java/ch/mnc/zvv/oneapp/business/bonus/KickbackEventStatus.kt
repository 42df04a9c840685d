package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.integration.R

/**
 * The payout status of a bonus event, with the icon and description the history row shows.
 */
enum class KickbackEventStatus(val icon: Int, val description: Int) {
    PENDING(R.drawable.exclamation_mark_yellow, R.string.kickback_status_pending),
    PAID(R.drawable.ic_icon_check_indicator, R.string.kickback_status_paid)
}

/**
 * Maps the status the backend sends to a known status; an absent or unknown one gives null.
 */
fun String?.toKickbackEventStatus(): KickbackEventStatus? =
    KickbackEventStatus.entries.firstOrNull { it.name.equals(this, ignoreCase = true) }
