package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivityTest
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsHandler
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import di.AppComposables
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import selection.TravelcardKind

/** Base of the tests of the test account's travelcards as the drawer lists them after the login; the login runs once a class, so each job has its class. */
abstract class AboTravelcardTest : AppJobTest() {

    protected fun travelcards(): List<Leistung> {
        logIn()
        return Screens.runIdling { AppComposables.get(null, LeistungRepository::class.java).getLeistungen("T-1000") }
    }

    protected fun started(from: Activity, kind: Class<*>): Intent {
        var started: Intent? = null
        Screens.idleUntil({ generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == kind.name }?.also { started = it } != null }, 5_000)
        return started ?: throw AssertionError("${kind.simpleName} not started; seen: ${Screens.texts(from)}")
    }

    /** The refund reasons of the travelcard, as its details in the drawer open them. */
    protected fun reasonScreen(): AboRefundReasonActivity {
        val card = DrawerProductLeistung(travelcards().first { !it.isBonusFlex }, false)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AboRefundNavigator.openRefundReason(home, card.productRefund as ProductRefund.Abo, null, null, null)
        val screen = Robolectric.buildActivity(AboRefundReasonActivity::class.java, started(home, AboRefundReasonActivity::class.java)).setup().get()
        Screens.idleUntil({ screen.viewModel.refundOffer.get() != null }, 5_000)
        return screen
    }

    /** The options of the zone 110 travelcard, as the shop opens them, for the main traveller. */
    protected fun options(): AboOptionsActivity {
        logIn()
        val shop = Robolectric.buildActivity(ShopTravelcardsActivity::class.java).setup().get()
        ShopTravelcardsHandler(shop, 1)(TravelcardKind.ZVV_WEEKLY)
        var options: Intent? = null
        val isOptions = { intent: Intent? -> intent?.component?.className == AboOptionsActivity::class.java.name }
        Screens.idleUntil({ shadowOf(shop).nextStartedActivity.let { if (isOptions(it)) options = it }; options != null }, 10_000)
        ShopTicketsActivityTest.assertProgressGone()
        val screen = Robolectric.buildActivity(AboOptionsActivity::class.java, options).setup().get()
        Screens.idleUntil({ screen.viewModel.novaOrder.selectedNovaOffer != null && screen.viewModel.travellerLiveData.value != null }, 5_000)
        return screen
    }
}
