package ch.mnc.zvv.oneapp.business.departureboard

import android.content.Intent
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standins.BackendStandIn

/** The departure board opened on a stop (as a stop's QR code opens it) shows that stop's departures at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DepartureBoardSearchActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIn() {
            BackendStandIn.pointTheApp()
        }
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }

    @Test
    fun showsTheDeparturesOfTheStopItWasOpenedOn() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb", hafasId = "8503000")
        val intent = Intent(app, DepartureBoardSearchActivity::class.java).putExtra("stop", hb)
        val activity = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, intent).setup().get()
        Screens.idleUntil({ "Zürich Oerlikon" in Screens.texts(activity) }, 10_000)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("Zürich HB", "Zürich Oerlikon", "S3")))
    }
}
