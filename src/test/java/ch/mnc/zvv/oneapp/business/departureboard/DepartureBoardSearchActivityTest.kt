package ch.mnc.zvv.oneapp.business.departureboard

import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The departure board opened on a stop (as a stop's QR code opens it) shows that stop's departures at once. */
class DepartureBoardSearchActivityTest : AppJobTest() {

    @Test
    fun showsTheDeparturesOfTheStopItWasOpenedOn() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb", hafasId = "8503000")
        val intent = Intent(app, DepartureBoardSearchActivity::class.java).putExtra("stop", hb)
        val activity = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, intent).setup().get()
        Screens.idleUntil({ Screens.texts(activity).any { it.startsWith("from ") } }, 10_000)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Zürich HB" in texts && texts.any { it.startsWith("from ") })
    }
}
