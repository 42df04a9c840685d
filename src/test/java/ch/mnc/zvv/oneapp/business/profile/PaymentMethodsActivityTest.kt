/*
 * Tests of PaymentMethodsActivity. Cards go into the payment-method repository, which Koin
 * registers as a ChangeListener and which the test casts to PaymentMethodRepositoryImpl to insert
 * and load cards. The delete test finds the row's icon by its accessibility description, confirms
 * the AlertDialog, and polls until both the store and the screen are empty. The second test checks
 * that, with nothing stored, the add button starts the payment library's TransactionSheetActivity.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A saved card is listed with its masked number, and its delete icon removes it once the removal is confirmed. */
class PaymentMethodsActivityTest : AppJobTest() {

    @Test
    fun aSavedCardIsListedAndRemovedOnceTheRemovalIsConfirmed() {
        Screens.useBackend()
        // The cast throws ClassCastException if Koin's ChangeListener is another implementation.
        val methods = KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl
        // The card is built with the payment library's SavedCard type, with brand, alias, expiry,
        // masked number and holder name.
        runBlocking { methods.insertPaymentMethod(PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster"))) }
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        val delete = screen.getString(R.string.settings_payment_delete_button_accessibility)
        // A local function, so each call searches the current view tree. isShown is false for
        // views that are detached or under a hidden ancestor, so the icon of a removed row stops
        // counting.
        fun icon() = Screens.views(screen.window.decorView).firstOrNull { it.contentDescription == delete && it.isShown }
        Screens.idleUntil({ icon() != null }, 10_000)
        // The row shows the card's masked number beside its brand.
        assertTrue(Screens.texts(screen).toString(), "4242xxxxxxxx4242" in Screens.texts(screen))

        icon()!!.performClick()
        // The wait checks for the androidx AlertDialog type specifically, because its getButton is
        // used next.
        Screens.idleUntil({ ShadowDialog.getLatestDialog() is AlertDialog }, 5_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The store and the list can change at different moments, so both conditions are polled
        // together.
        Screens.idleUntil({ runBlocking { methods.loadSortedPaymentMethods() }.isEmpty() && icon() == null }, 10_000)
        assertTrue("cards left: ${runBlocking { methods.loadSortedPaymentMethods() }}", runBlocking { methods.loadSortedPaymentMethods() }.isEmpty() && icon() == null)
    }

    @Test
    fun aSignedOutUserWithoutTravellersCanAddACard() {
        Screens.useBackend()
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
        Screens.idleUntil()
        screen.findViewById<View>(R.id.addPaymentMethodButton).performClick()
        // peekNextStartedActivity reads the queued intent without removing it, so the assertion
        // below can read it again.
        Screens.idleUntil({ shadowOf(screen).peekNextStartedActivity() != null }, 10_000)
        assertTrue(shadowOf(screen).peekNextStartedActivity()?.component?.className == ch.datatrans.payment.bottomsheet.TransactionSheetActivity::class.java.name)
    }
}
