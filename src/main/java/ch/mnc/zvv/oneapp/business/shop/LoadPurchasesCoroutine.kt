/*
 * Runs importFirstPurchases first, then collects each emission of the DAO's purchase flow into
 * uiState.
 */
package ch.mnc.zvv.oneapp.business.shop

import kotlinx.coroutines.flow.collectLatest

suspend fun ShopViewModel.loadPurchases() {
    repository.value.importFirstPurchases()
    val dao = repository.value.purchaseDao
    dao.allPurchases().collectLatest { collectPurchases(it) }
}
