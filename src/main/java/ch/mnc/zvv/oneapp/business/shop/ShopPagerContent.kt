package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import kotlinx.coroutines.CoroutineScope

import ch.mnc.zvv.oneapp.business.home.PagerPageAction as PagerScrollAction
import ch.mnc.zvv.oneapp.business.home.TabIndicatorLambda as TabIndicatorContent

/**
 * Content of the shop pager: variant 0 draws one tab per title,
 * variant 1 draws a column with the tab row above the horizontal pager.
 */
class ShopPagerContent {
    /**
     * Selects the branch in Content. The first constructor sets 1 and the second sets 0. Both take
     * the same four values in a different order.
     */
    val variant: Int
    val pagerState: PagerState
    val selectedIndex: Int
    val titles: List<String>
    val scope: CoroutineScope

    constructor(
        pagerState: PagerState,
        selectedIndex: Int,
        titles: List<String>,
        scope: CoroutineScope
    ) {
        variant = 1
        this.pagerState = pagerState
        this.selectedIndex = selectedIndex
        this.titles = titles
        this.scope = scope
    }

    /**
     * The parameter order differs from the first constructor, and that order is what selects
     * variant 0.
     */
    constructor(
        titles: List<String>,
        selectedIndex: Int,
        scope: CoroutineScope,
        pagerState: PagerState
    ) {
        variant = 0
        this.titles = titles
        this.selectedIndex = selectedIndex
        this.scope = scope
        this.pagerState = pagerState
    }

    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                // One item per title, so an empty list draws nothing. The list index is passed to
                // PagerScrollAction, so title order must match page order.
                titles.forEachIndexed { index, title ->
                    val selected = selectedIndex == index
                    val modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape)
                    // Remembered click action, recreated when scope, pager state or index change
                    val onClick = remember(scope, pagerState, index) { PagerScrollAction(scope, pagerState, index, 1) }
                    @Suppress("UNCHECKED_CAST")
                    Tab(
                        selected = selected,
                        onClick = onClick as Function0<Unit>,
                        modifier = modifier,
                        enabled = true,
                        text = { ShopTabTitle(title, selected, 0).Content() }
                    )
                }
            }
            else -> {
                // Fraction 1.0 makes the column take the full available width.
                Column(modifier = Modifier.fillMaxWidth(1.0f), horizontalAlignment = Alignment.Start) {
                    // Tab row
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier.fillMaxWidth(1.0f),
                        indicator = { tabPositions: List<TabPosition> -> TabIndicatorContent(selectedIndex, 2).invoke(tabPositions, currentComposer, 0) },
                        tabs = { ShopPagerContent(titles, selectedIndex, scope, pagerState).Content() }
                    )
                    // Pager
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.Top,
                        pageContent = ShopPagerContent2
                    )
                }
            }
        }
    }
}
