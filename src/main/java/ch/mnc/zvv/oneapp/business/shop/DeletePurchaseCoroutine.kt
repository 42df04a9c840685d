/*
 * Hands the purchase to the repository's deletePurchase and suspends until that call returns.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

suspend fun ShopViewModel.deletePurchase(item: ShopLastPurchases) = repository.value.deletePurchase(item)
