package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import kotlinx.coroutines.launch

/**
 * The refill card's confirm button (kind 0): orders the selected package and, once the backend has
 * it, opens the purchase summary of the refill and then runs [onRefilled].
 */
class HalftaxPlusActionHandler(
    val viewModel: HalftaxPlusActivationViewModel,
    val context: Context,
    val balanceInfo: HtaPlusBalanceInfo,
    val selectedOption: HtaPlusRefillOption?,
    val onRefilled: Function0<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val option = selectedOption ?: return
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.refillOptionCoroutine(option) {
                // The store now holds the pending refill; the summary pays for it, named by its package.
                val info = viewModel.balanceSource.value.htas.firstOrNull { it.contractId == balanceInfo.contractId } ?: balanceInfo
                AppUtils.openHalftaxPlusSummary(context, HtaPlusContractOffer(info, refillOption = option), true)
                onRefilled.invoke()
            }
        }
    }
}
