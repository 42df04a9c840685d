package purchases

import app.util3.AppUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.home.BuyAgainAction
import ch.mnc.zvv.oneapp.business.home.LastPurchaseViewModel
import ch.mnc.zvv.oneapp.business.home.OpenTicketAction
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import theme.LayoutDimens

object LastPurchasesPlaceholder {

    /**
     * The last purchases: loads them when shown, holds their place while they load, then lists each
     * one through LastPurchaseItem. onEvent receives the screen's actions.
     */
    @JvmStatic
    fun lastPurchases(viewModel: ProductsViewModel, onEvent: (Any?, Any?) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            LaunchedEffect(viewModel) { viewModel.loadProducts() }
            // The view model sets isLoading once the products are in.
            val loaded by viewModel.isLoading.collectAsState()
            val products by viewModel.products.collectAsState()
            if (!loaded) {
                LastPurchasesPlaceholder(currentComposer, 0)
            } else if (products.isEmpty()) {
                app.ui.helpers.LastPurchasesPlaceholder(currentComposer, 0)
            } else {
                Column(Modifier.fillMaxWidth()) {
                    products.forEachIndexed { index, product ->
                        if (index > 0) HorizontalDivider()
                        val purchase = remember(product) { LastPurchaseViewModel(product) }
                        // The badge buys a ticket again, or shows it when its order can't be repeated.
                        AppUtils.LastPurchaseItem(purchase, {
                            purchase.ticket?.let { onEvent(viewModel, if (purchase.canBuyBack) BuyAgainAction(it) else OpenTicketAction(it)) }
                        }, {}, Modifier.padding(LayoutDimens.contentPadding))
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
