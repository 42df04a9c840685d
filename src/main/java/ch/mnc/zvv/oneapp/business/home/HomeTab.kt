package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab as MaterialTab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.business.shop.scrollToPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One tab of the home tab row, drawn for HomePagerContent, which passes the composer by hand. */
object HomeTab {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Tab(selected: Boolean, onClick: () -> Unit, widthDp: Float, title: Pair<String, Boolean>, composer: Composer) {
        val tab: @Composable () -> Unit = {
            MaterialTab(
                selected = selected,
                onClick = onClick,
                modifier = Modifier.width(widthDp.dp).background(MaterialTheme.colorScheme.background, RectangleShape),
                text = { ShopContentLambda(title, selected, 3).Content() }
            )
        }
        (tab as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /** The scroll of a tab click: kind 0 animates the home pager to the page, any other kind jumps (shop). */
    @JvmStatic
    fun scrollOnClick(scope: CoroutineScope, pagerState: PagerState, page: Int, kind: Int) {
        scope.launch {
            if (kind == 0) pagerState.animateScrollToPage(page) else scrollToPage(pagerState, page)
        }
    }
}
