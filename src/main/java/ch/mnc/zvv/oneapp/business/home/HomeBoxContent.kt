/*
 * Composes the home tab row inside a BoxWithConstraints. The box's maximum width, the status
 * infos, the services, the coroutine scope and the pager state go to HomePagerContent, which
 * builds the tabs, while TabIndicatorLambda draws the indicator for selectedTab. The row's
 * selected index is the pager's current page, so the row follows the pager.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.home.HomePagerContent as HomeTabs
import ch.mnc.zvv.oneapp.business.home.TabIndicatorLambda as HomeTabIndicator
import kotlinx.coroutines.CoroutineScope

internal class HomeBoxContent(
    private val pagerState: PagerState,
    private val selectedTab: Int,
    private val statusInfos: List<Pair<String, Boolean>>,
    private val services: List<Float>,
    private val coroutineScope: CoroutineScope,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, i: Int) {
        // Skips the content when the box scope is unchanged
        var dirty = i
        // Bits 2 and 4 record that the box scope is unchanged or changed. They are only worked out
        // here when the caller left both bits clear.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(boxScope)) 4 else 2
        }
        // Skipping needs bit 16 and bit 2 set with bit 1 clear. With the 0 passed from
        // HomeScreenContent, dirty becomes 2 or 4, so the masked value is 2 or 0 and the row is
        // composed.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val constraintsBoxWidth: Float = boxScope.constraints.maxWidth.toFloat()
            val pagerState2: PagerState = this.pagerState
            val pageCount: Int = pagerState2.currentPage
            val fullWidth: Modifier =
                Modifier.fillMaxWidth(1.0f)
            val indicatorTab: Int = this.selectedTab
            // The indicator is keyed to selectedTab, not the current page, so it and the row's
            // selected index can name different tabs.
            val composableLambda: @Composable (List<TabPosition>) -> Unit = { HomeTabIndicator(indicatorTab, 0)(it, currentComposer, 0) }
            val serviceList: List<Float> = this.services
            val scope: CoroutineScope = this.coroutineScope
            val statusList: List<Pair<String, Boolean>> = this.statusInfos
            val tabsSelected: Int = this.selectedTab
            val tabRow: @Composable () -> Unit = {
                ScrollableTabRow(
                    pageCount, fullWidth, edgePadding = 0.dp, indicator = composableLambda,
                    tabs = {
                        HomeTabs(statusList, tabsSelected, constraintsBoxWidth, serviceList, scope, pagerState2)(currentComposer, 0)
                    }
                )
            }
            // The composable lambda is run with this composer and a change mask of 0.
            @Suppress("UNCHECKED_CAST")
            (tabRow as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }
}
