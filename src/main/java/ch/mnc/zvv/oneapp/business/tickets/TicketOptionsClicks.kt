package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import ch.mnc.zvv.oneapp.integration.R

/**
 * Hands a click on the options screen to TicketOptionsClickListener with the action of the view:
 * buy or confirm buys, the info button removes the promo code, the icon and the summary enter one,
 * cancel closes the screen and the promo badge opens the bonus page.
 */
fun TicketOptionsActivity.invokeOrderCallback(view: View) {
    val action = when (view.id) {
        R.id.buyButton, R.id.confirmButton -> 0
        R.id.infoButton -> 2
        R.id.iconView, R.id.summaryText -> 5
        R.id.cancelButton -> return finish()
        else -> 6
    }
    TicketOptionsClickListener(this, action).onClick(view)
}
