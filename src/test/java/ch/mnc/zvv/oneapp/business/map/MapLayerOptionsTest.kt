package ch.mnc.zvv.oneapp.business.map

import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standins.MapsStandIn

/** A layer turned off in the layers sheet and on again draws its stations again. */
class MapLayerOptionsTest : AppJobTest() {

    @Before
    fun loadTheSettings() {
        MapsStandIn.install()
        runBlocking { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun theCarSharingLayerTurnedOffAndOnAgainDrawsItsStationAgain() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        val sihlquai = LatLng(47.3802, 8.5378)
        val drawn = { MapsStandIn.maps.last().markers.any { it.position == sihlquai } }
        Screens.idleUntil(drawn, 10_000)
        val setCarSharing = { on: Boolean ->
            activity.findViewById<View>(R.id.layersButton).performClick()
            Screens.idleUntil({ activity.layersSheet.isAdded })
            activity.layersSheet.mapOptions.mobilityPref = on
            activity.layersSheet.dismiss()
            Screens.idleUntil()
        }

        setCarSharing(false)
        assertFalse(drawn())
        // on again within the minute, on the same area
        setCarSharing(true)
        Screens.idleUntil(drawn, 5_000)
        assertTrue(MapsStandIn.maps.last().markers.map { it.position }.toString(), drawn())
    }
}
