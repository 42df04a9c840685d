package ch.mnc.zvv.oneapp.business.cico.services

import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoJobTest
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.fix
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.readyToCheckIn
import ch.mnc.zvv.oneapp.business.cico.services.CheckInJourneyTest.Companion.checkInAtZurichHB
import checkin.CheckoutState
import com.zalririx.sdk.api.services.beout.BeOutState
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
 * Smart stop (be-out) on, a paid check-in: the server, polled after each upload, sees the phone out at another stop,
 * the SDK schedules its countdown and the app reminds the user; the countdown over, the SDK checks the journey out.
 * Its own class: the SDK is one for the test process, and this journey must not follow another.
 */
@Config(shadows = [ConnectivityStandIn::class])
class CheckInBeOutTest : CicoJobTest() {

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun withSmartStopOnTheServersOutAtAStopRemindsTheUserAndTheCountdownChecksTheJourneyOut() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        readyToCheckIn()
        val tracking = koin<CicoTrackingService>()
        // smart stop turned on in the check-in settings
        val settings = Robolectric.buildActivity(CicoSettingsActivity::class.java).setup().get()
        settings.viewModel.setBeOutEnabled(true)
        checkInAtZurichHB(tracking)
        var fixes = 0
        // the user leaves the app and gets off at Hardbrücke; the server, polled after each upload, sees the phone out there
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        val texts = { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it).contentText.toString() } }
        val atHardbruecke = { if (fixes++ % 40 == 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); fix(47.385174 + fixes / 40 % 3 * 0.00002, 8.517086) } }
        // bounded by the phone's time there (two minutes), not by the wall clock, which a busy machine stretches
        val there = fixes
        Screens.idleUntil({ atHardbruecke(); "Your journey will end soon." in texts() || fixes - there > 40 * 40 }, 600_000)
        assertTrue(texts().toString(), "Your journey will end soon." in texts())
        assertTrue("${koin<CicoRepository>().getBeOutState()}", koin<CicoRepository>().getBeOutState() is BeOutState.Planned)
        // the countdown over, the SDK checks the user out there
        val planned = fixes
        Screens.idleUntil({ atHardbruecke(); tracking.state.value == CheckoutState.CHECKED_OUT || fixes - planned > 40 * 40 }, 600_000)
        assertEquals(CheckoutState.CHECKED_OUT, tracking.state.value)
    }
}
