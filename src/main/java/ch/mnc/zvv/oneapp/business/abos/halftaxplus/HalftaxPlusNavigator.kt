/*
 * Opens the half-fare plus screen that fits the balance info. An expired contract always goes to
 * the overview, whatever its state. Otherwise an activated contract goes to the overview, an
 * unactivated one to activation, and an unpaid one to payment with its contract.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import android.content.Context
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

object HalftaxPlusNavigator {

    @JvmStatic
    fun open(context: Context, info: HtaPlusBalanceInfo) = if (info.validity == HtaPlusBalanceInfo.Validity.EXPIRED) {
        AppUtils.openHalftaxPlusOverview(context, info)
    } else {

        // This when has no else branch, so it must cover every ContractState: a new state needs a
        // branch here.
        when (info.state) {
            HtaPlusBalanceInfo.ContractState.ACTIVATED -> AppUtils.openHalftaxPlusOverview(context, info)
            HtaPlusBalanceInfo.ContractState.UNACTIVATED -> context.startActivity(HalftaxPlusActivationActivity.createIntent(context, info))
            HtaPlusBalanceInfo.ContractState.UNPAID -> context.startActivity(HalftaxPlusPaymentActivity.createIntent(context, info.contract))
        }
    }

}
