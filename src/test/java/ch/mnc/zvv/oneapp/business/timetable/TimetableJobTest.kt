package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.models.Stop
import ch.ubique.viadi.sdk.ViadiStub
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Base of the timetable and departure-board tests: the situations server runs, the remote settings that point the
 * timetable at the proxy are loaded, and stops of the stand-in's timetable.
 */
abstract class TimetableJobTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun startTheSituationsServer() {
            ViadiStub.port
        }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun stop(didok: Int, name: String, lat: Double, lon: Double) =
        Stop(didok, name, lat, lon, true, false, true, false, name.lowercase().replace("ü", "u"), hafasId = didok.toString())

    val wiedikon get() = stop(8503011, "Zürich Wiedikon", 47.371383, 8.523680)
    val oerlikon get() = stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115)
    val hb get() = stop(8503000, "Zürich HB", 47.378177, 8.540192)

    /** The remote settings, as the app's start loads them: their urls name the timetable proxy. */
    fun loadSettings() {
        runBlocking { MulticardViewModel(app).loadSettings(true) }
    }

    /** A connection search from [from] to [to] (options as given), its first connections loaded. */
    fun search(from: Stop, to: Stop, options: TimetableOptions? = null): TimetableViewModel {
        loadSettings()
        val search = TimetableViewModel(app)
        search.fromStop.set(from)
        search.toStop.set(to)
        options?.let { search.options.set(it) }
        Screens.runIdling { search.loadTrips(null) }
        return search
    }

    /** The trip screen of the first connection from Wiedikon to Oerlikon. */
    fun openTheFirstTrip(): Pair<TimetableTripActivity, TripFragment> {
        val trip = search(wiedikon, oerlikon).tripsLiveData.value!!.first()
        val activity = Robolectric.buildActivity(TimetableTripActivity::class.java, TimetableTripActivity.newIntent(app, trip)).setup().get()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<TripFragment>().single()
    }
}
