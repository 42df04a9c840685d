// In the composables package that the shop pager imports.
package composables

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.shop.EmptyFavoritesContent
import ch.mnc.zvv.oneapp.business.shop.PurchaseEventHandler
import ch.mnc.zvv.oneapp.business.shop.PurchaseListContent
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.shop.Success
import components.ContentCard
import org.koin.androidx.compose.koinViewModel
import theme.LayoutDimens

/**
 * The shop's favourites page: the recent purchases, or a note that there are none yet.
 */
@Composable
fun ShopRoute() {
    // Koin supplies the ShopViewModel, so the same instance is returned for the same view-model
    // owner across recompositions.
    val viewModel = koinViewModel<ShopViewModel>()
    // The state object is read inside ContentCard below, so each new uiState value recomposes the
    // card's content.
    val state = viewModel.uiState.collectAsState()
    // The cast requires this screen to be hosted directly in an AppCompatActivity; the activity is
    // handed on to PurchaseListContent.
    val activity = LocalContext.current as AppCompatActivity
    ContentCard(Modifier.padding(LayoutDimens.contentPadding)) {
        // Only Success shows the purchase list, with both handlers remembered per view model;
        // every other state shows the empty-favourites content.
        when (val current = state.value) {
            is Success -> PurchaseListContent(
                current.items,
                remember(viewModel) { PurchaseEventHandler(viewModel, 0) },
                activity,
                remember(viewModel) { PurchaseEventHandler(viewModel, 1) },
            )
            else -> EmptyFavoritesContent.content(this)
        }
    }
}
