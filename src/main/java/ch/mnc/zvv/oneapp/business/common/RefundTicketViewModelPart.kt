package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.view.View

/**
 * What the refund view model tells the refund overview screen to do.
 */
sealed class RefundTicketViewModelPart {
    /** A view changed; unless the user caused it, it takes the focus. */
    class UpdateEvent(val view: View, val userInteraction: Boolean) : RefundTicketViewModelPart()

    class NavigateEvent(val navigate: (Activity) -> Unit) : RefundTicketViewModelPart()

    class RefundResultEvent(val success: Boolean) : RefundTicketViewModelPart()

    /** A multi-ride card is refunded through its own flow. */
    object MulticardRefundRequest : RefundTicketViewModelPart()
}
