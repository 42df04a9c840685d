package ch.mnc.zvv.oneapp.business.cico.services

import android.content.ComponentName
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoJobTest
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.fix
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.readyToCheckIn
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.runTheTrackingService
import checkin.CheckoutState
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standins.ConnectivityStandIn

/**
 * A check-in whose tracking idles with the phone's location off: three minutes later the SDK's idle timer (TickerWorker)
 * checks the tracker out, and once the location is back its checkout fixes close it and the server settles the journey.
 */
@Config(shadows = [ConnectivityStandIn::class])
class CheckInIdleCheckoutTest : CicoJobTest() {

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun theIdleTimerChecksOutATrackingWithoutLocation() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        // the phone's startup provider (the process lifecycle that tells the SDK the app is in front), less WorkManager's
        // initializer, as for an app that sets WorkManager up itself: here with a clock that also moves as the test lets the
        // main looper's time pass, since a worker's delay is timed by it
        app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
            .metaData.remove("androidx.work.WorkManagerInitializer")
        val uptime = SystemClock.uptimeMillis()
        WorkManager.initialize(app, Configuration.Builder().setClock { System.currentTimeMillis() + SystemClock.uptimeMillis() - uptime }.build())
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        readyToCheckIn()
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        val tracking = koin<CicoTrackingService>()
        Robolectric.buildActivity(CicoSettingsActivity::class.java).setup()
        Screens.idleUntil({ (koin<CicoPaymentService>() as ZalririxPaymentService).selectedPaymentMethod.value != null }, 10_000)
        var fixes = 0
        Screens.idleUntil({ if (fixes++ % 40 == 0) fix(47.378177, 8.540192); tracking.currentStation.value != null }, 30_000)
        runTheTrackingService()
        val card = koin<CicoViewModel2>()
        card.checkIn(app)
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_IN }, 20_000)
        assertEquals("${tracking.notReadyReason.value}", CheckoutState.CHECKED_IN, tracking.state.value)
        // the location off idles the tracking, and the SDK times its idle checkout: three minutes
        for (provider in providers) gps.setProviderEnabled(provider, false)
        val work = { WorkManager.getInstance(app).getWorkInfosByTag("TRACKING_IDLE_TIMER_WORK_TAG").get().map { it.state } }
        Screens.idleUntil({ WorkInfo.State.ENQUEUED in work() }, 20_000)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        Screens.idleUntil({ WorkInfo.State.SUCCEEDED in work() }, 10_000)
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work())
        // its tick checked the tracker out (a checkout event, reason trackingIdle); the SDK stays idle until its checkout fixes come
        Screens.idleUntil({ tracking.tracker?.getTrackerState() == TrackerState.CHECKOUT }, 10_000)
        assertEquals(CheckoutState.CHECKED_IN, tracking.state.value)
        // the location back: three fixes close the tracker, and the server settles the journey where the phone is
        for (provider in providers) gps.setProviderEnabled(provider, true)
        for (i in 0..2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            fix(47.385174 + i * 0.00002, 8.517086)
            Screens.idleUntil()
        }
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_OUT }, 60_000)
        assertEquals("${tracking.notReadyReason.value}", CheckoutState.CHECKED_OUT, tracking.state.value)
        val history = Robolectric.buildActivity(CicoHistoryActivity::class.java).setup().get()
        Screens.idleUntil({ "Zürich Hardbrücke" in Screens.texts(history) }, 10_000)
        assertTrue(Screens.texts(history).toString(), Screens.texts(history).containsAll(listOf("Zürich HB", "Zürich Hardbrücke")))
    }
}
