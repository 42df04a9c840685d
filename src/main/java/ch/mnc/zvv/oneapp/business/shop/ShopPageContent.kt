package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import composables.ShopRoute
import support.showShopTitles

/**
 * Content of a shop pager page in a scrollable column; pages other than the
 * first two stay empty.
 */
val ShopPageContent: @Composable PagerScope.(page: Int) -> Unit = { page ->
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Page 0 shows the shop titles and page 1 the route. Any other index leaves the scrollable
        // column empty.
        when (page) {
            0 -> {
                showShopTitles()
            }
            1 -> {
                ShopRoute()
            }
            else -> {
            }
        }
    }
}
