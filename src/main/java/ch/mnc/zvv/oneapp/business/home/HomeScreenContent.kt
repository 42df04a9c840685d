/*
 * Lays out the home screen as a column. It holds a full-width BoxWithConstraints with the tab row
 * from HomeBoxContent, then a HorizontalPager that fills the remaining space with pages from
 * HomePageContent. The constructor values are split between the two: the tab data and coroutine
 * scope go to the box, the three view models go to the pages, and pagerState goes to both.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenContent(
    private val pagerState: PagerState,
    private val selectedTab: Int,
    private val statusInfos: List<Pair<String, Boolean>>,
    private val services: List<Float>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val timetableViewModel: TimetableViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Bit 2 set with bit 1 clear marks the inputs as unchanged. Only then, and only while the
        // composer is skipping, is the previous output kept.
        if ((n and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val content: @Composable () -> Unit = {
                Column(modifier.fillMaxWidth(1.0f)) {
                    BoxWithConstraints(modifier.fillMaxWidth(1.0f)) {
                        HomeBoxContent(pagerState, selectedTab, statusInfos, services, coroutineScope)(this, currentComposer, 0)
                    }
                    val alignment = Alignment.Top
                    // The pager gets the same pagerState object as the box above, so the tabs and the
                    // pages are driven by one state. Its content is HomePageContent.
                    HorizontalPager(
                        pagerState,
                        modifier.fillMaxSize(),
                        verticalAlignment = alignment,
                        pageContent = { page -> HomePageContent(viewModel, homeScreenViewModel, timetableViewModel)(this, page, currentComposer, 0) }
                    )
                }
            }
            // The content lambda is invoked with this composer and a change mask of 0, as
            // HomeBoxContent does.
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }
}
