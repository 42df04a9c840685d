package ch.mnc.zvv.oneapp.business.cico.services

import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.startup.InitializationProvider
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoJobTest
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.checkInAtZurichHB
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.readyToCheckIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standins.ConnectivityStandIn

/**
 * A check-in whose GPS stops in airplane mode, the location still on: the tracking idles, and the SDK asks for tracking
 * again two seconds later, not at once. Its own class: the SDK is one for the test process.
 */
@Config(shadows = [ConnectivityStandIn::class])
class CheckInAirplaneModeTest : CicoJobTest() {

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun aGpsStopInAirplaneModeIdlesTheTrackingForTwoSecondsThenItResumes() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        readyToCheckIn()
        val tracking = koin<CicoTrackingService>()
        checkInAtZurichHB(tracking)
        // airplane mode on, then the GPS stops while the location stays on: idle for two seconds, then tracking again
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.simulateGnssStatusStopped()
        Screens.idleUntil({ tracking.notReadyReason.value != null }, 5_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(tracking.notReadyReason.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Screens.idleUntil({ tracking.notReadyReason.value == null }, 5_000)
        assertNull(tracking.notReadyReason.value)
    }
}
