/*
 * Shows the home screen as a three-page pager for the home, timetable and tickets tabs, and keeps
 * the chosen page in an integer preference. The three view models come from Koin injection and are
 * passed to HomeScreenContent inside the app theme, together with the pager state, titles and
 * width weights. A non-null initialTab overwrites the stored tab, the pager starts on the stored
 * tab, and page changes are written back.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import theme.AppThemeWrapper

@Composable
fun HomeTabs(initialTab: Int?) {

    val viewModel: HomeScreenViewModel = koinInject()
    val timetableViewModel: TimetableViewModel = koinInject()
    val homeViewModel: HomeViewModel = koinInject()
    // Starts as false until uiState emits, and only the home title carries this flag; the other
    // two titles are always paired with false.
    val homeSelected by viewModel.uiState.collectAsState(false)
    var homeTab by IntPreference("pref home tab", 0)

    // A non-null initialTab is written to the preference once per value, so it replaces
    // the stored choice.
    remember(initialTab) {
        if (initialTab != null) {
            homeTab = initialTab
        }
    }

    val scope = rememberCoroutineScope()
    val titles = listOf(
        stringResource(R.string.home_tab_home) to homeSelected,
        stringResource(R.string.home_tab_timetable) to false,
        stringResource(R.string.home_tab_tickets) to false
    )
    val weights = listOf(0.3f, 0.4f, 0.3f)
    // initialPage is read only when the pager state is first created, and the page count follows
    // titles, so adding a title adds a page.
    val pagerState = rememberPagerState(initialPage = homeTab) { titles.size }
    val currentPage = pagerState.currentPage

    // Keeps the stored tab and the pager position in step
    PageChangeObserver { _, _ ->
        homeTab = currentPage
        scope.launch { pagerState.scrollToPage(currentPage) }
    }

    AppThemeWrapper(false) {

        HomeScreenContent(
            pagerState,
            currentPage,
            titles,
            weights,
            scope,
            homeViewModel,
            viewModel,
            timetableViewModel
        )(currentComposer, 0)
    }

}
