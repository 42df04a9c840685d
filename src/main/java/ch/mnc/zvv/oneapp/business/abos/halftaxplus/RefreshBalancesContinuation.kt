package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import kotlinx.coroutines.delay
import app.network.ApiClient

class RefreshBalancesContinuation constructor(
        private val store: HalftaxPlusBalanceStore
) {

    /*
     * 1. wait, then fetch the access token for the api
     * 2. load the balances from the api and update the stored ones
     */
    suspend fun run() {
        //wait before searching the HTA-Plus Balances in the backend

        delay(15000)
        try {

            // Without a token this returns early and ends loading.
            val token = store.repository.value.awaitReady()
            if (token == null) {
                store.loading.value = false
                return
            }

            //make the api calls
            val forms = ApiClient.getApi().getNovaHtaPlusBalanceInfo(token, "sbb")

            //update the values
            store.run {
                var htas = this.htas
                // Only contracts already in the store are kept. A contract missing from the
                // response, or returned with a null balance, keeps its old currentBalance.
                htas = htas.map {
                    //find the correct balanceInfo
                    val balanceInfo = forms.find { balanceInfo -> balanceInfo.contractId == it.contractId }
                    it.copy(
                            currentBalance = balanceInfo?.currentBalance
                                    ?: it.currentBalance
                    )
                }
                updateHtas(htas)
                loading.value = false
            }
        } catch (exception: Exception) {
            exception.toString()
            // Any failure ends loading and keeps the stored balances unchanged.
            store.loading.value = false
        }
    }

}
