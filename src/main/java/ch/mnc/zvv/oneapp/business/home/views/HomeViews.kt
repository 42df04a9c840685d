package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.home.views.main.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableLambda

/**
 * The pages of the home pager: main, timetable and tickets. Each takes the composer by hand, the
 * way HomePagerContent2 calls it, and draws its content through a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
object HomeViews {
    /** The main tab: the home screen of the main view model. */
    @JvmStatic
    fun HomeScreenPage(model: HomeScreenViewModel, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = { HomeScreen(model.mainActions) }
        (page as Function2<Composer, Int, Unit>)(composer, changed)
    }

    /** The timetable tab: the timetable content of the timetable view model. */
    @JvmStatic
    fun TimetablePage(model: TimetableScreenViewModel, composer: Composer, changed: Int) {
        TimetableLambda(model.timetableConfig, changed, 0)(composer, changed)
    }

    /** The tickets tab: the quick tabs of tickets and check-in, once the saved tab is read. */
    @JvmStatic
    fun HomeOverview(viewModel: HomeViewModel, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = { bindQuickTab(viewModel) }
        (page as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
