package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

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
class HalftaxPlusOffersListActivityTest {

    @After
    fun stopTheApp() {
        stopKoin()
    }

    @Test
    fun listsTheCreditOffersWithTheirExplanation() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(HalftaxPlusOffersListActivity::class.java).setup().get()
        Screens.idleUntil(millis = 1_000)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Travel credit with a bonus" in texts && "Half-fare plus 1000" in texts)
    }
}
