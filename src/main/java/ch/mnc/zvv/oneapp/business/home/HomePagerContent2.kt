package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import bottomsheet.BottomSheetHost
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViews
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel
import timetable.TimetablePages

internal class HomePagerContent2(
    private val viewModel: HomeViewModel,
    private val pagerSection: HomeScreenViewModel,
    private val sheetState: TimetableViewModel,
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(pagerScope: PagerScope, position: Int, composer: Composer, n: Int) {
        // refresh runs on every page composition, for every position, before a page is chosen.
        viewModel.refresh()
        val composerImpl = composer as androidx.compose.runtime.u_2
        // Positions 0, 1 and 2 map to the home screen, timetable and overview pages. Any other
        // position renders nothing. Each branch uses its own key with X and ends with q(false).
        when (position) {
            0 -> {
                composerImpl.X(206103720)
                BottomSheetHost.HomeScreenPage(pagerSection, composerImpl, 0)
                composerImpl.q(false)
            }

            1 -> {
                composerImpl.X(206105426)
                TimetablePages.TimetablePage(sheetState, composerImpl, 0)
                composerImpl.q(false)
            }

            2 -> {
                composerImpl.X(206107438)
                HomeViews.HomeOverview(viewModel, composerImpl, 0)
                composerImpl.q(false)
            }

            else -> {
                composerImpl.X(2094412853)
                composerImpl.q(false)
            }
        }
    }
}
