package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Traveller
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Holds the half-fare-plus balances of the signed-in user. The repositories write them after each
 * load, and the screens read [htas] or collect [flow].
 */
class HalftaxPlusBalanceStore {
    val repository: Lazy<SwissPassSession> = KoinJavaComponent.inject(SwissPassSession::class.java)

    val loading = MutableStateFlow(false)

    val isLoading: MutableStateFlow<Boolean>
        get() = loading

    // Contracts whose bonus-start alert the user has already answered.
    private val handled = MutableStateFlow<Set<String>>(emptySet())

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

    suspend fun refresh() = refreshBalances()

    /** The first refillable contract whose balance has reached the bonus, with no refill under way and its alert still unanswered. */
    val balanceInfoFlow: Flow<HtaPlusBalanceInfo?> = combine(state, handled) { htas, done ->
        htas.firstOrNull {
            it.contractId !in done && it.availableAsPaymentMethod && it.isRefillable && !it.refillPendingPayment && it.isUnderBonusAmount() &&
                it.validity != HtaPlusBalanceInfo.Validity.EXPIRED
        }
    }

    fun handleBalanceInfo(info: HtaPlusBalanceInfo) {
        handled.value = handled.value + info.contractId
    }

    /** The activated, valid balance that can pay for the signed-in traveller, if any. */
    fun usableBalance(traveller: Traveller? = null): HtaPlusBalanceInfo? {
        if (traveller != null && (!traveller.isMain || traveller.technicalId == null)) return null
        return htas.firstOrNull {
            it.availableAsPaymentMethod && it.validity in setOf(
                HtaPlusBalanceInfo.Validity.VALID,
                HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID
            )
        }
    }

    companion object {
        private val store: HalftaxPlusBalanceStore
            get() = KoinJavaComponent.get(HalftaxPlusBalanceStore::class.java)

        @JvmStatic
        fun isAvailable(traveller: Traveller): Boolean = store.usableBalance(traveller) != null

        @JvmStatic
        suspend fun isHalftaxPlusEligible(traveller: Traveller): Boolean = HalftaxPlusRepository().isEligibleForHalfTaxPlus(traveller)

        // The traveller selection's header check.
        @JvmStatic
        suspend fun checkEligibility(traveller: Traveller): Boolean = isHalftaxPlusEligible(traveller)

        /** Puts the half-fare-plus contract paying the order into its form; false when there is none. */
        @JvmStatic
        fun addHalftaxBalance(data: MutableMap<String, Any?>): Boolean {
            val alias = data["alias"]?.toString()
            val balance = store.htas.firstOrNull { it.availableAsPaymentMethod && alias != null && it.alias == alias }
                ?: store.usableBalance()
                ?: return false
            data["htaPlusContractId"] = balance.contractId
            return true
        }
    }
}

typealias HalfTaxPlusBalanceStore = HalftaxPlusBalanceStore

// The name the app's notification code uses for the store.
typealias HalftaxPlusManager = HalftaxPlusBalanceStore
