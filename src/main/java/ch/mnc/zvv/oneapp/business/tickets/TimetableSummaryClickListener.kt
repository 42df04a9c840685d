/*
 * Handles clicks on the timetable ticket summary screen by action code. The codes cover removing
 * the promo code, entering one, opening the bonus programme, and, for any other code, continuing
 * to purchase unless the trip has departed. Promo code input and the expiry confirmation hand off
 * to TimetableSummaryCallback and TravellerOrderPairSupplier.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.bonus.openZvvBonus
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

class TimetableSummaryClickListener(private val activity: TimetableTicketSummaryActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.viewModel.removePromoCode()
            // The entered code is handled by TimetableSummaryCallback index 7.
            1 -> DialogUtils.showTextInputDialog(
                activity,
                R.string.abo_purchase_promo_code_popup,
                activity.getString(R.string.abo_purchase_promo_code), 1, callback = TimetableSummaryCallback(
                    activity, 7
                )
            )

            2 -> AppUtils.openZvvBonus(activity)

            else -> {
                // the offer counts as expired once the departure lies more than three minutes in the past
                if (activity.viewModel.tripData.value!!.firstNonWalkLeg.origin.rtOrDateTime!!
                    < currentCalendar().timeInMillis - 180000L
                ) {
                    // For example, a departure at 10:00 checked at 10:04 lies 240000 ms back, past
                    // the 180000 ms limit, so this dialog appears. Confirming it runs
                    // TravellerOrderPairSupplier action 1, which reloads the summary. The trip
                    // data and its departure time must be set, or !! throws.
                    DialogUtils.showMessageDialog(
                        activity,
                        R.string.offer_expired_update, confirmCallback = TravellerOrderPairSupplier(activity, 1)
                    )
                } else {
                    activity.ensureAuthenticated()
                }
            }

        }
    }
}
