/*
 * Starts a preorder transaction whose result goes to an ActivationResultHandler holding the
 * balance info and index 0.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.helpers.PaymentHelper
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

internal suspend fun HalftaxPlusActivationActivity.showBalanceInfoCoroutine(info: HtaPlusBalanceInfo) {
    PaymentHelper.startPreorderTransaction(this@showBalanceInfoCoroutine, true, ActivationResultHandler(this@showBalanceInfoCoroutine, info, 0))
}
