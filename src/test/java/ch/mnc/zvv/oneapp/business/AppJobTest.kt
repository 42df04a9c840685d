package ch.mnc.zvv.oneapp.business

import android.content.Intent
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.SpcStub
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.BackendStandIn
import standins.CrashStandIn
import standins.paymentServerUrl

/** Base of the tests of app jobs: they run under the app's own Application against the backend stand-in, and Koin stops after each; a crash of the app is printed, and the test JVM goes on (a late crash of an earlier test's thread must not fail the next). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class AppJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheBackend() {
            BackendStandIn.pointTheApp()
            System.setProperty("datatrans.serverUrl", paymentServerUrl)
            SpcStub.port
            CrashStandIn.install()
        }
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }

    /** Logs the test account in from the profile screen, as a user does: the account login, then the mobile card's terms, which [checkTerms] sees before they are accepted; then the profile syncs. */
    protected fun logIn(
        profile: ProfileActivity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get(),
        checkTerms: (Intent) -> Unit = {},
    ): ProfileActivity {
        if (!WorkManager.isInitialized()) WorkManager.initialize(profile, Configuration.Builder().build())
        profile.findViewById<View>(R.id.loginButton).performClick()
        SpcStub.completeLoginInBrowser(profile, SpcStub.startedForResult(profile))
        val terms = SpcStub.startedForResult(profile)
        checkTerms(terms)
        SpcStub.reply(profile, terms, Intent().putExtra("accepted", true))
        Screens.idleUntil(millis = 2_000)
        // The browser tab and the terms stay on the started list; a test's later look must not take them.
        org.robolectric.Shadows.shadowOf(profile).clearNextStartedActivities()
        return profile
    }
}
