package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the half-fare-plus balances of the signed-in user. The repositories write them after each
 * load, and the screens read [htas] or collect [flow].
 */
class HalftaxPlusBalanceStore {
    val repository: Lazy<SwissPassSession> = KoinJavaComponent.inject(SwissPassSession::class.java)

    val loading = MutableStateFlow(false)

    private val state = MutableStateFlow<List<HtaPlusBalanceInfo>>(emptyList())

    val flow: StateFlow<List<HtaPlusBalanceInfo>> = state

    val htas: List<HtaPlusBalanceInfo>
        get() = state.value

    val balances: List<HtaPlusBalanceInfo>
        get() = state.value

    fun updateHtas(htas: List<HtaPlusBalanceInfo>) {
        state.value = htas
    }

    suspend fun refreshBalances() {
        RefreshBalancesContinuation(this).run()
    }
}

// The name the app's notification code uses for the store.
typealias HalftaxPlusManager = HalftaxPlusBalanceStore
