/*
 * Reacts to tab changes on the traffic screen by toggling the view model's refreshing flag. For
 * the first tab, it also shows the subscription data the view model already holds. Selecting the
 * first tab without a push token shows a dialog instead and moves the selection to the second tab,
 * whose branch then sets refreshing to true. Reselecting or unselecting a tab does nothing.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.fcm.PushIdHolder
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TrafficFragmentBinding
import com.google.android.material.tabs.TabLayout
import dialogs.DialogUtils

class TrafficTabSelectedListener(
    private val activity: TrafficMessageOverviewActivity,
    private val binding: TrafficFragmentBinding
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {

        when (tab.position) {
            0 -> {
                val props = PushIdHolder
                val pushTokenKey = props.pushToken

                if (pushTokenKey.isNullOrEmpty()) {
                    // the first tab needs a push token; fall back to the second tab
                    DialogUtils.show(
                        activity,
                        R.string.traffic_messages_subscriptions_token_not_available
                    )

                    binding.tabs.getTabAt(1)?.select()
                } else {
                    // The first tab shows stored data with refreshing turned off. A missing lines
                    // list is passed on as an empty list, while the message list may still be
                    // null.
                    activity.viewModel.isRefreshing.set(false)
                    val messageList = activity.viewModel.subscriptionsData.value
                    val list = activity.viewModel.linesData.value
                    activity.showMessages(messageList, list ?: emptyList())
                }

            }

            else -> {
                // Every tab except the first turns refreshing on.
                activity.viewModel.isRefreshing.set(true)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

}
