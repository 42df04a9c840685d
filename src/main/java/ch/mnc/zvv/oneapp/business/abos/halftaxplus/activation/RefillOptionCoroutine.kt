/*
 * Asks the API to start a refill of the contract with the chosen option. It then marks the
 * matching cached balance as pending payment and calls onSuccess. Loading is cleared in every
 * case.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import app.network.ApiClient

internal suspend fun HalftaxPlusActivationViewModel.refillOptionCoroutine(
    option: HtaPlusRefillOption,
    onSuccess: () -> Unit
) {
    try {
        // With no token this returns before any API call or onSuccess; the finally block still
        // clears loading.
        val tok = tokenSource.value.awaitReady() ?: return

        ApiClient.getApi().initHalfFarePlusContractRefill(
            accessToken = tok,
            id = info.contractId,
            contractObjectId = option.contractObjectId,
            authType = "sbb"
        )
        // Only the balance with the same contractId is replaced by a copy carrying the option's
        // amounts; all others pass through unchanged.
        balanceSource.value.updateHtas(balanceSource.value.htas.map { htaBalance ->
            if (htaBalance.contractId == info.contractId) {
                htaBalance.copy(
                    refillAmount = option.refillAmount,
                    totalAmount = option.totalAmount,
                    refillPendingPayment = true
                )
            } else {
                htaBalance
            }
        })
        onSuccess()
    } catch (e: Exception) {
        ApiClient.mapToErrorResult(e).toString()
    } finally {
        loading.value = false
    }
}
