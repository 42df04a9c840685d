/*
 * Check-in status showing the quarantine message for some reasons and none otherwise.
 */
package checkin

import ch.mnc.zvv.oneapp.integration.R

class QuarantineStatus(
    val reason: CheckInReason
) : CheckInStatus(null) {
    override val messageRes: Int?
        get() =
            // the reasons at these positions mean a quarantine
            when (reason.ordinal) {
                // Ordinals follow CheckInReason's declaration order, so reordering its entries
                // changes which reasons count.
                2, 3, 4 -> R.string.cico_quarantined
                else -> null
            }

    override fun toString() = QuarantineStatus::class.simpleName + " - " + reason
}
