/*
 * Holds the activation screen's state: a loading flag, the refill options sorted by
 * RefillAmountComparator, and the selected option. The auth and balance sources are injected
 * lazily, so they resolve on first access.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.helpers.SwissPassSession as AuthClient
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import injection.AppComposables

class HalftaxPlusActivationViewModel(val info: HtaPlusBalanceInfo) : ViewModel() {
    val tokenSource = AppComposables.lazyInject(AuthClient::class.java)
    val balanceSource = AppComposables.lazyInject(HalftaxPlusBalanceStore::class.java)

    val loading      = mutableStateOf(false)
    val refillOptions: List<HtaPlusRefillOption>? = info.refillOptions?.sortedWith(RefillAmountComparator())

    /**
     * Preselects the option whose refillAmount equals info.refillAmount. If there is no amount or
     * no match, it falls back to the first sorted option, or null when there are no options.
     */
    @JvmField
    val selectedOption = mutableStateOf(
        info.refillAmount?.let { refillAmount ->
            refillOptions?.find { it.refillAmount == refillAmount }
        } ?: refillOptions?.firstOrNull()
    )

}
