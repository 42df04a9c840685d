/*
 * Shows the subscription error dialog on the fragment's activity, then prints the exception's
 * stack trace; requireActivity throws when the fragment is detached.
 */
package ch.mnc.zvv.oneapp.business.traffic

import dialogs.DialogUtils
import ch.mnc.zvv.oneapp.integration.R

class SubscriptionErrorPresenter(private val fragment: TrafficTransportLinesSubscriptionFragment, private val exc: Exception) {
    fun show() {
        val activity = fragment.requireActivity()
        DialogUtils.showErrorDialog(activity, R.string.traffic_messages_subscriptions_error)
        exc.printStackTrace()
    }
}
