/*
 * Function object that routes a purchase to a view model action chosen by the constructor index.
 * Index 0 toggles the favorite, and any other index deletes. Each call launches its own coroutine
 * in viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import kotlinx.coroutines.launch

class PurchaseEventHandler(
    private val viewModel: ShopViewModel,
    private val index: Int,
) : Function1<ShopLastPurchases, Unit> {
    override fun invoke(purchase: ShopLastPurchases) {
        when (index) {
            0 -> viewModel.viewModelScope.launch { viewModel.toggleFavorite(purchase) }
            else -> viewModel.viewModelScope.launch { viewModel.deletePurchase(purchase) }
        }
    }
}
