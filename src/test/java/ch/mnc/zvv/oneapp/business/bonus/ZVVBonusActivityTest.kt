package ch.mnc.zvv.oneapp.business.bonus

import android.content.Intent
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.SpcStub
import di.AppComposables
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.BackendStandIn.post

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ZVVBonusActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
            Screens.useBackend()
        }
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }

    @Test
    fun theOverviewShowsTheBonusOfTheUsersPaidTickets() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        if (!WorkManager.isInitialized()) WorkManager.initialize(profile, Configuration.Builder().build())
        profile.findViewById<View>(R.id.loginButton).performClick()
        SpcStub.completeLoginInBrowser(profile, SpcStub.startedForResult(profile))
        SpcStub.reply(profile, SpcStub.startedForResult(profile), Intent().putExtra("accepted", true))
        val token = Screens.runIdling { AppComposables.get(null, SwissPassSession::class.java).awaitReady() }!!

        // A 2nd class single ticket for one zone (CHF 4.60), paid: the bonus is 5 % of it.
        val offer = post("nova/offers/v2/get", "zones" to "110", "product_number" to "52509", "traveller0type" to "ADULT")
            .getJSONArray("offers").getJSONObject(0)
        val order = post("ticket/preorder", "accessToken" to token, "total_cost" to offer.getString("price"),
            "offerIdsAndAmounts" to offer.getString("id") + "/1")
        post("stub/order/paid", "transaction_access_token" to order.getString("transactionAccessToken"))

        val bonus = Robolectric.buildActivity(ZVVBonusActivity::class.java).setup().get()
        Screens.idleUntil({ "0.23" in Screens.texts(bonus) }, 20_000)
        assertTrue(Screens.texts(bonus).toString(), "0.23" in Screens.texts(bonus))
    }
}
