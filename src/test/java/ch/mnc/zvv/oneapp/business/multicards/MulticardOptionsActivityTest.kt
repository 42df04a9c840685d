package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsHandler
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.SpcStub
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import selection.MulticardKind

class MulticardOptionsActivityTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
        }
    }

    @Test
    fun theOptionsOfALoggedInUserPriceTheCardOnTheBuyButton() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        if (!WorkManager.isInitialized()) WorkManager.initialize(profile, Configuration.Builder().build())
        profile.findViewById<View>(R.id.loginButton).performClick()
        SpcStub.completeLoginInBrowser(profile, SpcStub.startedForResult(profile))
        SpcStub.reply(profile, SpcStub.startedForResult(profile), Intent().putExtra("accepted", true))
        Screens.idleUntil(millis = 2_000)

        val shop = Robolectric.buildActivity(ShopMulticardsActivity::class.java).setup().get()
        ShopMulticardsHandler(shop, 1)(MulticardKind.ZVV_KLEIN)
        var options: Intent? = null
        Screens.idleUntil({ shadowOf(shop).nextStartedActivity?.also { options = it } != null }, 10_000)

        // With the main traveller the screen settles and the buy button shows the picked offer's price.
        val screen = Robolectric.buildActivity(MulticardOptionsActivity::class.java, options).setup().get()
        val priced = { Screens.texts(screen).any { it.startsWith("Buy for CHF") && it != "Buy for CHF 0" } }
        Screens.idleUntil(priced, 10_000)
        assertTrue(Screens.texts(screen).toString(), priced())
    }
}
