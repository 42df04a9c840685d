/*
 * Turns each emitted purchase list into UI state: a null or empty list shows Loading, and a
 * non-empty list becomes Success.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

suspend fun ShopViewModel.collectPurchases(purchasesResult: List<ShopLastPurchases>?) {
    uiState.value = if (purchasesResult.isNullOrEmpty()) ShopUiStateLoading.INSTANCE else Success(purchasesResult)
}
