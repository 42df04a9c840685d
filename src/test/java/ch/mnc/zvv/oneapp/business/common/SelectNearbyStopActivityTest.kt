/*
 * Opens the nearby stop picker through the same launcher call that the check-in uses, then checks
 * its list. A plain ComponentActivity registers a for-result launcher while it is created but not
 * yet started, as the activity result API requires, and is then resumed so it can launch. The
 * picker is built from the intent that this launch recorded.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The nearby stop picker, opened as the check-in opens it with its close stations: it lists each with its distance. */
class SelectNearbyStopActivityTest : AppJobTest() {

    @Test
    fun theCheckInsCloseStationsAreListed() {
        val opener = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val launcher = opener.get().registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        opener.start().resume()
        // Each pair is a station name and its distance; both names must show in the picker.
        AppUtils.launchNearbyStopPicker(launcher, opener.get(), arrayListOf("Zürich HB" to 24, "Zürich, Central" to 319))
        val picker = Robolectric.buildActivity(SelectNearbyStopActivity::class.java, shadowOf(opener.get()).nextStartedActivityForResult.intent).setup().get()
        Screens.idleUntil({ "Zürich, Central" in Screens.texts(picker) }, 5_000)
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).containsAll(listOf("Zürich HB", "Zürich, Central")))
    }
}
