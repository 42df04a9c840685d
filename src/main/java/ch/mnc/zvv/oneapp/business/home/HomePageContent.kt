/*
 * Picks the composable for a pager position. Position 0 shows the home screen page, 1 the
 * timetable page and 2 the home overview, and any other position composes an empty group. Each
 * branch sits in its own replace group with a fixed key, so the composer keeps the state of the
 * branches apart.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.home.views.HomeViews as BottomSheetHost
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViews
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViews as TimetablePages

internal class HomePageContent(
    private val viewModel: HomeViewModel,
    private val pagerSection: HomeScreenViewModel,
    private val sheetState: TimetableViewModel,
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(pagerScope: PagerScope, position: Int, composer: Composer, n: Int) {
        // This runs on every invocation, before the position is checked, so each composition of
        // any page calls refresh.
        viewModel.refresh()
        val composerImpl = composer
        when (position) {
            0 -> {
                composerImpl.startReplaceGroup(206103720)
                BottomSheetHost.HomeScreenPage(pagerSection, composerImpl, 0)
                composerImpl.endReplaceGroup()
            }

            1 -> {
                composerImpl.startReplaceGroup(206105426)
                TimetablePages.TimetablePage(sheetState, composerImpl, 0)
                composerImpl.endReplaceGroup()
            }

            2 -> {
                composerImpl.startReplaceGroup(206107438)
                HomeViews.HomeOverview(viewModel, composerImpl, 0)
                composerImpl.endReplaceGroup()
            }

            else -> {
                composerImpl.startReplaceGroup(2094412853)
                composerImpl.endReplaceGroup()
            }
        }
    }
}
