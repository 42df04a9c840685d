package ch.mnc.zvv.oneapp.business

import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.BackendStandIn

/** Base of the tests of app jobs: they run under the app's own Application against the backend stand-in, and Koin stops after each. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class AppJobTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheBackend() {
            BackendStandIn.pointTheApp()
        }
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }
}
