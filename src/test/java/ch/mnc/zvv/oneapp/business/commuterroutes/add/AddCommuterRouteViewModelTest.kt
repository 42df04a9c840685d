/*
 * Exercises the commuter-route form and the screens around a saved route. saveARoute fills the
 * form's fields, runs its save action and collects the one route the form emits. Before that it
 * gives the push service a fresh push id, so each saved route gets a subscription of its own. The
 * other tests take that route into the detail screen, or into a recreated detail with its options
 * sheet open. One test checks the form's origin field against a reply from the stop search.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteSheetFragment
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.LaunchActionLambda
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository
import di.getFromKoin
import java.time.DayOfWeek
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ch.sbb.swisspass.SpcStub
import org.robolectric.annotation.Config
import standins.ConnectivityStandIn

/** Adding a commuter route: the form saves it as a push subscription of the push id, and the saved route comes back; its options sheet closes once the system builds the detail again (a rotation). */
class AddCommuterRouteViewModelTest : AppJobTest() {

    /**
     * Builds a stop whose hafasId is its didok as text, with the same flags for every stop.
     */
    private fun stop(didok: Int, name: String, lat: Double, lon: Double) =
        Stop(didok, name, lat, lon, true, false, true, false, name, hafasId = didok.toString())

    private fun saveARoute(): CommuterRoute {
        runBlocking { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        // A push id unique to each call: subscriptions are kept per push id, so the loaded list
        // holds only this test's route.
        ZVVFCMService.pushId = "push-" + System.nanoTime()
        val form = AddCommuterRouteViewModel()
        val saved = mutableListOf<Any?>()
        // Unconfined starts the collector at once, so it is already subscribed when the save
        // emits.
        form.viewModelScope.launch(Dispatchers.Unconfined) { form.finishRequests.collect { saved.add(it) } }
        form.origin.value = stop(8503000, "Zürich HB", 47.378177, 8.540192)
        form.destination.value = stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115)
        // The route must keep Monday and Friday as its checked days, in this order.
        form.checkedDays.value = listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY)
        form.outwardOnly.value = false
        form.outwardDeparture.value = LocalTime.of(7, 30)
        // Durations are in minutes: the outward window of 07:30 plus 60 runs to 08:30, as the
        // detail test reads.
        form.outwardDuration.value = 60L
        form.returnDeparture.value = LocalTime.of(17, 15)
        form.returnDuration.value = 45L

        Screens.runIdling { form.SaveRouteAction() }
        // single fails the test unless the form emitted exactly one result.
        return saved.single() as CommuterRoute
    }

    @Test
    fun savesTheRouteAndHandsItBack() {
        val route = saveARoute()
        assertEquals(listOf("Zürich HB", "Zürich Oerlikon"), listOf(route.origin.name, route.destination.name))
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), route.checkedDays)
        assertEquals(LocalTime.of(17, 15), route.returnDepartureTime)
        // The repository's list must hold exactly this route's id.
        val kept = Screens.runIdling { getFromKoin<HafasSubscriptionRepository>().loadSubscriptions(true) }
        assertEquals(listOf(route.id), kept.map { it.id })
    }

    @Test
    @Config(shadows = [ConnectivityStandIn::class])
    fun theSavedRoutesDetailShowsItsTimesAndTheTripsOfItsFirstDay() {
        val route = saveARoute()
        val app = RuntimeEnvironment.getApplication()
        // the phone is online once a network callback registers
        app.getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {})
        val detail = Robolectric.buildActivity(CommuterRouteDetailActivity::class.java,
            Intent(app, CommuterRouteDetailActivity::class.java).putExtra("BUNDLE_ROUTE", route)).setup().get()
        // The detail opens on the first window not yet passed: the outward trips, or the return ones later in the day.
        val tripTime = Regex("(0[78]|1[78]):\\d\\d")
        Screens.idleUntil({ Screens.texts(detail).any { tripTime.matches(it) } }, 10_000)

        val texts = Screens.texts(detail)
        // The outward header is expected whichever window the list shows.
        assertTrue("texts: $texts", texts.contains("Outward 07:30 - 08:30 hours") && texts.any { tripTime.matches(it) })
    }

    @Test
    fun theRoutesOptionsSheetClosesOnceTheSystemBuildsTheDetailAgain() {
        val route = saveARoute()
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(CommuterRouteDetailActivity::class.java,
            Intent(app, CommuterRouteDetailActivity::class.java).putExtra("BUNDLE_ROUTE", route)).setup()
        val detail = controller.get()
        // The two LaunchActionLambda values differ only in their index; both hold the detail's
        // view model and the detail itself.
        CommuterRouteSheetFragment(route.paused, null, LaunchActionLambda(detail.viewModel, detail, 0), LaunchActionLambda(detail.viewModel, detail, 1))
            .show(detail.supportFragmentManager, "HomeCommuterSheet")
        Screens.idleUntil()
        // a rotation: the sheet's actions are gone with the old screen
        controller.recreate()
        Screens.idleUntil()
        assertEquals(emptyList<Any>(), controller.get().supportFragmentManager.fragments.filterIsInstance<CommuterRouteSheetFragment>())
    }

    @Test
    fun theOriginFieldTakesTheStopPickedInTheStopSearch() {
        val form = Robolectric.buildActivity(AddCommuterRoutesActivity::class.java).setup().get()
        Screens.clickNode(form, "From")
        // SpcStub takes the intent started for a result, and reply feeds a stop back as the search
        // would.
        val search = SpcStub.startedForResult(form)
        // The form's search for the From field is typed TICKETSHOP_ORIGIN_REQUEST.
        assertEquals(SearchRequestType.TICKETSHOP_ORIGIN_REQUEST, search.getSerializableExtra("request"))
        SpcStub.reply(form, search, Intent().putExtra("stop", stop(8503000, "Zürich HB", 47.378177, 8.540192)))
        Screens.idleUntil({ Screens.texts(form).contains("Zürich HB") })
        assertEquals("the form shows: " + Screens.texts(form), "Zürich HB", form.viewModel.origin.value?.name)
    }
}
