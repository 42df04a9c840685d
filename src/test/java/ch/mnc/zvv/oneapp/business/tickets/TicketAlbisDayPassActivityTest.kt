package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TicketAlbisDayPassActivityTest {

    @After
    fun stopTheApp() {
        stopKoin()
    }

    @Test
    fun offersTheRegionalDayPassToBuy() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(TicketAlbisDayPassActivity::class.java).setup().get()
        Screens.idleUntil(millis = 1_500)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Regional day pass" in texts && "Buy" in texts)
    }
}
