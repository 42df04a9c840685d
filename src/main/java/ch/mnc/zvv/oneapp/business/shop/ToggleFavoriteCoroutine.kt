/*
 * Saves a copy of the purchase with isFavorite flipped through the repository.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

suspend fun ShopViewModel.toggleFavorite(item: ShopLastPurchases) = repository.value.savePurchase(item.copy(isFavorite = !item.isFavorite))
