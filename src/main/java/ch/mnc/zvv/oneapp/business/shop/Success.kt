/*
 * Loaded-purchases UI state. collectPurchases creates it only for non-empty lists.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

data class Success(
    val items: List<ShopLastPurchases>,
) : ShopUiState()
