package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ja_2
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

/**
 * Box content that lays out one entry per pager page. The selected tab feeds both the indicator
 * and the tab lambdas.
 */
internal class HomeBoxContent(
    private val pagerState: PagerState,
    private val selectedTab: Int,
    private val statusInfos: List<Pair<String, Boolean>>,
    private val services: List<Float>,
    private val coroutineScope: CoroutineScope,
) : (androidx.compose.foundation.layout.y_2, Composer, Int) -> Unit {
    override fun invoke(boxScope: androidx.compose.foundation.layout.y_2, composer: Composer, i: Int) {
        // Skips the content when the box scope is unchanged
        var dirty = i
        // Bits under mask 6 are filled in only when the caller left them zero. The check on
        // boxScope then sets 4 or 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.u_2).f(boxScope)) 4 else 2
        }
        // Mask 0x13 is 16+2+1. The skip branch runs only when bit 0 is clear, bits 1 and 4 are
        // set, and z() returns true.
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.u_2).z()) {
            composer.Q()
        } else {
            val constraintsBoxWidth: Float = b1.a_2.i(boxScope.b)
            // The page count comes from the same pager state that HomeTabs receives, so both read
            // one source.
            val pagerState2: PagerState = this.pagerState
            val pageCount: Int = pagerState2.j()
            val fullWidth: androidx.compose.ui.t =
                androidx.compose.foundation.layout.m1_2.c(androidx.compose.ui.q_2.a, 1.0f)
            val indicatorTab: Int = this.selectedTab
            val composableLambda = b0.f_2.e(282311252, HomeTabIndicator(indicatorTab, 0), composer)
            val serviceList: List<Float> = this.services
            val scope: CoroutineScope = this.coroutineScope
            val statusList: List<Pair<String, Boolean>> = this.statusInfos
            val tabsSelected: Int = this.selectedTab
            ja_2.a(
                pageCount, fullWidth, 0L, 0L, 0, composableLambda, null,
                b0.f_2.e(
                    1938189396,
                    HomeTabs(statusList, tabsSelected, constraintsBoxWidth, serviceList, scope, pagerState2),
                    composer
                ),
                composer, 12804144, 76
            )
        }
    }
}
