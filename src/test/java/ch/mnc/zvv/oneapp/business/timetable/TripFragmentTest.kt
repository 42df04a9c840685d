package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel3
import ch.ubique.viadi.sdk.ViadiStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The trip detail of a connection: the situations on its legs, and the trip saved for Home's planned trips. */
class TripFragmentTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun startTheSituationsServer() {
            ViadiStub.port
        }
    }

    @Test
    fun showsTheSituationsOfTheTripAndSavesItForHome() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val search = TimetableViewModel(app)
        search.fromStop.set(Stop(8503011, "Zürich Wiedikon", 47.371383, 8.523680, true, false, true, false, "zurich wiedikon", hafasId = "8503011"))
        search.toStop.set(Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006"))
        Screens.runIdling { search.loadTrips(null) }
        val trip = search.tripsLiveData.value!!.first()

        val activity = Robolectric.buildActivity(TimetableTripActivity::class.java, TimetableTripActivity.newIntent(app, trip)).setup().get()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<TripFragment>().single()
        Screens.idleUntil({ detail.trafficViewModel.messages.isNotEmpty() }, 10_000)
        assertEquals(listOf("Platform change at Hardbrücke"), detail.trafficViewModel.messages.map { (it as TrafficMessageViewModel3).message.head })
        assertEquals("Zürich Wiedikon", detail.requireView().findViewById<TextView>(R.id.originName).text.toString())

        val planned = HomeViewModel().savedTrips
        planned.observeForever { }
        Screens.idleUntil({ planned.value != null }, 10_000)
        activity.findViewById<View>(R.id.optionsSaveTrip).performClick()
        Screens.idleUntil({ planned.value.orEmpty().isNotEmpty() }, 10_000)
        assertEquals(trip.ctxRecon, planned.value!!.single().ctxRecon)
    }
}
