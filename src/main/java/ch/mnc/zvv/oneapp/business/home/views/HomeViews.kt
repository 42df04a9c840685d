package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.util2.AppHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalfTaxPlusActivationCardContent
import design.ContentCard
import dimens.SectionSpacing
import ch.mnc.zvv.oneapp.business.home.views.main.HomeScreen
import com.ralderel.sdk.core.internal.utils.StatusIncidentBanner
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableLambda

/**
 * The pages of the home pager: main, timetable and tickets. Each takes the composer by hand, the
 * way HomePageContent calls it, and draws its content through a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
object HomeViews {
    /** The main tab: the service incidents' banner, the home screen of the main view model, the commuter routes of its refresh view model, then the traffic information header. */
    @JvmStatic
    fun HomeScreenPage(model: HomeScreenViewModel, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = {
            Column {
                StatusIncidentBanner(model.mainRouter)
                HomeScreen(model.mainActions)
                val routes = model.contentLambda
                val card = HalfTaxPlusActivationCardContent(routes.tripsSource.collectAsState(true) as l1_2<*>,
                    routes.savedTripsFlow.collectAsState(false) as l1_2<*>, LocalContext.current, routes,
                    routes.ticketsFlow.collectAsState() as l1_2<*>, routes.isLoading.collectAsState() as l1_2<*>)
                ContentCard(SectionSpacing, SectionSpacing) { card(this, currentComposer, 0) }
                AppHelpers.TrafficInfoHeader(currentComposer, 0)
            }
        }
        (page as Function2<Composer, Int, Unit>)(composer, changed)
    }

    /** The timetable tab (HomeSection): the from/to card of the timetable state, then the timetable content of the timetable config. */
    @JvmStatic
    fun TimetablePage(model: TimetableScreenViewModel, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(p5.c_2.d), verticalArrangement = p5.d_2.d) {
                n1.c_2.J(model.timetableState, currentComposer, 0, 0)
                TimetableLambda(model.timetableConfig, changed, 0)(currentComposer, changed)
            }
        }
        (page as Function2<Composer, Int, Unit>)(composer, changed)
    }

    /** The tickets tab: the quick tabs of tickets and check-in, once the saved tab is read. */
    @JvmStatic
    fun HomeOverview(viewModel: HomeViewModel, composer: Composer, changed: Int) {
        val page: @Composable () -> Unit = { bindQuickTab(viewModel) }
        (page as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
