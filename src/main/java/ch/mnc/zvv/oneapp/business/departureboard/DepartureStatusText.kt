package ch.mnc.zvv.oneapp.business.departureboard

import android.content.Context
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.integration.R

/**
 * The countdown of a departure row, from the real-time time when there is one: "now" within the
 * coming minute, the minutes left below an hour (e.g. "5'"), and nothing once it has left or
 * when it is further ahead. An arrival counts down to its arrival the same way.
 */
fun DepartureElement.computeStatusText(context: Context, isArrival: Boolean): String {
    val time = rtOrDateTime ?: return ""
    val minutes = (time - System.currentTimeMillis()) / 60_000L
    return when {
        time < System.currentTimeMillis() -> ""
        minutes < 1 -> context.getString(R.string.departure_board_now)
        minutes < 60 -> "$minutes'"
        else -> ""
    }
}
