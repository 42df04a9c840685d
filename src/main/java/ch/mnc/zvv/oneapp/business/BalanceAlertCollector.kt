/*
 * Handles values from two flows and switches on kind. Kind 0 opens the live chat. Any other kind
 * shows a half-fare plus bonus alert, but only for a non-null balance info. The owning activity
 * supplies the strings and is the context for both actions.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.livechat.ChatLauncher
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import dialogs.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

class BalanceAlertCollector(val owners: BaseActivity, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // In kind 0 every value must be Unit, or the cast throws ClassCastException.
                val event = value as Unit
                // The chat is not launched again while its screen is already active.
                if (!LiveChatActivity.active) {
                    ChatLauncher.start(owners)
                }
            }

            else -> {
                // A null balance shows no dialog. The refill and cancel buttons each get a refill
                // supplier for the same info, with kinds 0 and 1.
                val balanceInfo = value as HtaPlusBalanceInfo?
                balanceInfo?.let {
                    DialogUtils.showAlertDialog(
                        owners,
                        owners.getString(R.string.halbtax_plus_bonus_start_alert_content),
                        owners.getString(R.string.halbtax_plus_card_refill_link),
                        HtaPlusRefillSupplier(owners, it, 0),
                        owners.getString(R.string.cancel_button),
                        HtaPlusRefillSupplier(owners, it, 1),
                        title = owners.getString(R.string.halbtax_plus_bonus_start_alert_title)
                    )
                }
            }
        }

    }

}
